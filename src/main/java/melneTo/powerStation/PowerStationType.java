package melneTo.powerStation;

/**
 * Definition class for any power station.
 * A power station type holds informations about a type of station. 
 *
 */
public class PowerStationType {

	/**
	 * cost of construction of this power station
	 */
	protected int price;
	/**
	 * construction-time of this power station
	 */
	protected int constructionTime;
	/**
	 * Rate of pollution produce by this power station when running in good conditions.
	 */
	protected int pollutionRate;
	/**
	 * life-time of this power station in time cycles
	 */
	protected int lifeTime;
	/**
	 * Basic production of this power station in favorable conditions.
	 */
	protected int basicProduction;
	/**
	 * Price of renovation of the actualversion of this power station
	 */
	protected int renovationPrice;
	
	/** Generation of this type of structure */
	protected int generation;


	/**
	 * Actual use rate of this power station between 0 and 100%
	 */
	protected int useRate;
	/**
	 * Basic use price of this power station
	 */
	protected int basicUsePrice;
	/**
	 * Actual use price of this power station
	 */
	protected int usePrice;
	
	/**
	 * Id of the PowerstationType. 
	 * It means that a powerStation Type has a couple of (id,group).
	 */
	protected int id;
	
	/**
	 * Group which holds this powerStationType
	 */
	protected PowerStationGroup powerStationGroup;
	
	/**
	 * Default constructor
	 * @param id id of this powerStationType
	 * @param powerStationGroup the powerStationGroup which holds this PowerStationType
	 * @param generation generation of this type of structure
	 * @param price cost of construction of this power station
	 * @param constructionTime construction-time of this power station
	 * @param pollutionRate Rate of pollution produce by this power station when running in good conditions
	 * @param lifeTime life-time of this power station in time cycles
	 * @param basicProduction Basic production of this power station in favorable conditions
	 * @param renovationPrice Price of renovation of the actualversion of this power station
	 * @param basicUsePrice Basic use price of this power station
	 * @param usePrice Actual use price of this power station
	 */
	public PowerStationType(int id,PowerStationGroup powerStationGroup,int generation,int price,int constructionTime,int pollutionRate,int lifeTime,int basicProduction,int renovationPrice,int basicUsePrice,int usePrice)
	{
		this.id=id;
		this.powerStationGroup=powerStationGroup;
		this.generation=generation;
		this.price=price;
		this.constructionTime=constructionTime;
		this.pollutionRate=pollutionRate;
		this.lifeTime=lifeTime;
		this.basicProduction=basicProduction;
		this.renovationPrice=renovationPrice;
		this.basicUsePrice=basicUsePrice;
		// basicUsePrice is the fixed base. usePrice is overwritten by each station's
		// computeUsePrice, so it is shared by all stations of this type.
		this.usePrice = usePrice;
	}
	
	/**
	 * Sets the id of this PowerStation
	 */
	public void setId(int id)
	{
		// Files give every type id 0, so this is how a distinct id can be assigned afterwards.
		this.id=id;
	}
	
	/**
	 * 
	 * @return the cost of construction of this power station
	 */
	public int getPrice()
	{
		return this.price;
	}
	
	/**
	 * 
	 * @return construction-time of this power station
	 */
	public int getConstructionTime()
	{
		return this.constructionTime;
	}
	
	
	/**
	 * 
	 * @return Rate of pollution produce by this power station when running in good conditions
	 */
	public int getPollutionRate()
	{
		return this.pollutionRate;
	}
	
	/**
	 * 
	 * @return life-time of this power station in time cycles
	 */
	public int getLifeTime()
	{
		// Used as a divisor in the age-based formulas, so a type with lifeTime 0 makes them throw
		// ArithmeticException.
		return this.lifeTime;
	}
	
	/**
	 * 
	 * @return peek of top production of this power station
	 */
	public int getBasicProduction()
	{
		return this.basicProduction;
	}
	
	/**
	 * 
	 * @return Price of renovation of the actual generation of this power station
	 */
	public int getRenovationPrice()
	{
		return this.renovationPrice;
	}

	/**
	 * 
	 * @return Generation of this type of structure
	 */
	public int getGeneration()
	{
		return this.generation;
	}

	/**
	 * 
	 * @return actual use rate for this powerstationType. If this method is called more than one time,
	 * the same value will be returned
	 */
	public int getUseRate()
	{
		return this.useRate;
	}
	
	/**
	 * 
	 * @return Basic use price of this power station
	 */
	public int getBasicUsePrice()
	{
		return this.basicUsePrice;
	}
	
	/**
	 * 
	 * @return Actual use price of this power station
	 */
	public int getUsePrice(){return usePrice;}
	
	/**
	 * 
	 * @return the id of this PowerStationType
	 */
	public int getId()
	{
		return id;
	}
	
	/**
	 * 
	 * @return the id of the PowerStationGroup which hold this powerStationType
	 */
	public int getGroupId()
	{
		// Needs a group; a type built with a null group throws here.
		return powerStationGroup.getId();
	}
	/**
	 * Load information about this powerstation from a definition file. Does nothing.
	 * @param file path to establish the powerstation definition
	 */
	public void load(String file)
	{
		
	}
	
	/**
	 * 
	 * @param generation generation of powerStationType wanted
	 * @return always null
	 */
	protected PowerStationType getNextPowerStation(int generation)
	{
		return null;
	}
	
	/**
	 * 
	 * @return the network definition of this powerStationType. 
	 * The returned definition can be read directly from the network.
	 * The generation is stored just after the id of this powerStationType.
	 */
	public String getNetworkDefinition()
	{
		// The order must match the parser in PowerStationGroup: id, generation, price,
		// constructionTime, pollutionRate, lifeTime, basicProduction, renovationPrice, usePrice.
		// basicUsePrice is not sent; the receiver copies usePrice into it.
		return (this.id+","+this.generation+","+price+","+constructionTime+","+pollutionRate+","+lifeTime+","+basicProduction+","+renovationPrice+","+usePrice);
	}
	/**
	 * @return the group who contains this power station
	 */
	public PowerStationGroup getGroup(){return this.powerStationGroup;}
}
