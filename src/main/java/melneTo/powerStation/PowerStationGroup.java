package melneTo.powerStation;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class PowerStationGroup {
	/**
	 * type name of the power station 
	 */
	protected String name;
	/**
	 * id group of the power station
	 */
	int id;
	/**
	 * Detailed list of the powerStation which is on the current group of power stations.
	 */
	private List <PowerStationType> powerStationType = new LinkedList<PowerStationType>();
	
	/*
	 * Icon of this power station
	 */
	private ImageIcon icon;
	
	/**
	 * Filename of the group's icon
	 */
	private String iconName;
	
	/**
	 * listener for this power station.
	 */
	private PowerStationListener listener=null;
	
	/**
	 * Constructor with only an id and a name, without any power station type.
	 * @param id id of this group
	 * @param name name of this group
	 */
	public PowerStationGroup(int id,String name)
	{
		this.id=id;
		this.name=name;
	}
	
	/**
	 * Default constructor.
	 * The listener get also back the power stations types.
	 * The PowerStationType contains also a groupId which is link to this current group
	 * @param id id of this grp
	 * @param listener Power station listener which will receive responses
	 * @param f definition file containing this group informations in XML.
	 */
	public PowerStationGroup(int id,PowerStationListener listener,File f)
	{
		// The listener is set before load() so it receives each type as it is parsed.
		this.id=id;
		this.listener=listener;		
		load(f);
	}
	
	/**
	 * Default constructor.
	 * The listener get also back the power stations types.
	 * The PowerStationType contains also a groupId which is link to this current group
	 * @param id id of this group of power stations in the network
	 * @param name name of this type of group
	 * @param iconName icon name of this power station
	 * @param ps list of this power station as it can be read on the network
	 * @param listener Power station listener which will receive responses
	 */	
	public PowerStationGroup(int id,String name,String iconName,String ps,PowerStationListener listener)
	{
		this.id=id;
		this.name=name;
		this.iconName=iconName;
		this.listener=listener;
		// Only this constructor loads the icon; after the file constructor getIcon() stays null
		// until loadIcon() is called.
		loadIcon();
		//Read the whole structure.
		String[] stationDefs=ps.split(";");
		for (String stationDef:stationDefs)
		{
			String[] fields=stationDef.split(",");
			// Entries with fewer than 9 fields are dropped silently; fields past the ninth are
			// ignored.
			if (fields.length>=9)
			{
				int[] param=new int[9];
				for (int i=0;i<9;i++)
				{
					// A non-numeric field throws NumberFormatException, which is not caught here,
					// so the rest of the group is not read.
					param[i]=Integer.parseInt(fields[i]);

				}
				// The field order is id, generation, price, constructionTime, pollutionRate,
				// lifeTime, basicProduction, renovationPrice, usePrice. Only usePrice is sent, so
				// it fills both basicUsePrice and usePrice.
				PowerStationType pst=new PowerStationType(param[0],this,param[1],param[2],param[3],param[4],param[5],param[6],param[7],param[8],param[8]);
				powerStationType.add(pst);
				if (listener!=null)
					listener.addPowerStationType(pst);
			}
		}
	}
	
	/**
	 * 
	 * @return name of this group of powerStation like "wind machine"
	 */
	public String getName()
	{
		return this.name;
	}
	
	/**
	 * Get the id of this powerStation
	 * @return id of this powerstation
	 */
	public int getId(){return this.id;}
	
	
	/**
	 * Load the group of power station from the definition file.
	 * @param f file containing power stations definitions in a XML format
	 */
	public void load(File f)
	{
		
		SAXBuilder sxb = new SAXBuilder();
		// external entities are not needed by the definition files
		sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try
		{
			// Any failure while reading, including a missing numeric attribute (parseInt(null)),
			// is caught below. The types added before the failure are kept.
			Document document = sxb.build(f);
			Element root = document.getRootElement();
			name=root.getAttributeValue("name");
			this.iconName=root.getAttributeValue("icon");
			List<Element> xmlStations=root.getChildren("powerStationType");
			Iterator<Element> iterator=xmlStations.iterator();
			int count=0;
			while (iterator.hasNext())
			{
				Element xmlStation=iterator.next();
				int price=Integer.parseInt(xmlStation.getAttributeValue("price"));
				int constructionTime=Integer.parseInt(xmlStation.getAttributeValue("constructionTime"));
				int pollutionRate=Integer.parseInt(xmlStation.getAttributeValue("pollutionRate"));
				int lifeTime=Integer.parseInt(xmlStation.getAttributeValue("lifeTime"));
				int basicProduction=Integer.parseInt(xmlStation.getAttributeValue("basicProduction"));
				int renovationPrice=Integer.parseInt(xmlStation.getAttributeValue("renovationPrice"));
				int usePrice=Integer.parseInt(xmlStation.getAttributeValue("usePrice"));
				// Types read from a file get id 0 and generations 1, 2, 3… in document order.
				// getGeneration relies on that order.
				PowerStationType pst=new PowerStationType(0,this,count+1,price,constructionTime,pollutionRate,lifeTime,basicProduction,renovationPrice,usePrice,usePrice);
				powerStationType.add(pst);
				if (listener!=null)
					listener.addPowerStationType(pst);
				count++;
			}
		}
		catch(Exception e){
			// Errors are only printed, so a bad file leaves a partly filled or empty group with no
			// signal to the caller.
			e.printStackTrace();
		}
	}
	/*
	 * Initialize the Icon
	 */
	public void loadIcon()
	{
		this.icon=new ImageIcon("./medias/stations/"+iconName);
	}
	
	/*
	 * @return the iconof this PowerStationGroup
	 */
	public ImageIcon getIcon(){return this.icon;}
	
	/**
	 * Get the definition of this group of power stations to send it to the client through the network
	 * @return network definition of this group
	 */
	public String getNetworkDefinition()
	{
		Iterator<PowerStationType> it=powerStationType.iterator();
		// Output is id#name#icon# followed by the types joined with ';'. With no types, the string
		// ends in '#'.
		String def=this.id+"#"+name+"#"+this.iconName+"#";
		String sep="";
		
		while (it.hasNext())
		{
			def+=sep+it.next().getNetworkDefinition();
			sep=";";
		}
		return def;
	}
	
	/**
	 * 
	 * @param gen generation asked
	 * @return the power station definition
	 */
	public PowerStationType getGeneration(int gen)
	{
		// Generations are 1-based, so gen 1 is the first type. A value out of range throws
		// IndexOutOfBoundsException.
		return powerStationType.get(gen-1);
	}
}
