/*
 * Server side of one game: it holds the player slots, loads the scenario from an XML script when
 * its thread starts, then runs about one frame per second until delete sets mustStop. Each frame
 * computes wind, customers and players, builds one text message with time, weather, wind, the date
 * when it changed and every customer's definition, and hands it to each player before advancing
 * the clock. A player's id is its index in players; a leaving player's slot becomes null unless it
 * is last, so every loop skips null entries. startGame launches run.
 */
package melneTo.game;

import melneTo.customer.City;
import melneTo.customer.Industry;
import melneTo.player.NetworkServerPlayer;
import melneTo.powerStation.PowerStation;
import melneTo.powerStation.PowerStationGroup;
import melneTo.server.Server;
import melneTo.server.ServerClient;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class ServerGame extends Game{
	protected Vector<NetworkServerPlayer> players = new Vector<NetworkServerPlayer>();
	/**
	 * Held only while addPlayer and deletePlayer change players; the frame loops and the send
	 * methods read players without it.
	 */
	protected ReentrantLock playersMutex = new ReentrantLock();
	Server server;
	
	protected boolean isStarted = false;
	protected boolean mustStop = false;
	
	Vector<PowerStation> powerStations = new Vector<PowerStation>();
	
	/**
	 * Starts true so the first frame message carries a date line; run clears it after every frame
	 * and sets it again when the day rolls over.
	 */
	boolean dateChanged = true;
	
	/**
	 * windStart is the day the current wind spell began; windValue is that spell's base strength,
	 * 0 while calm.
	 */
	int windStart = 0;
	int windValue = 0;
	
	public ServerGame(Server server, int gameId, String gameName, int scriptId, int startMoney, int nbMaxPlayer)
	{
		super(gameId,gameName, scriptId, startMoney, nbMaxPlayer);
		this.server = server;
	}
	
	
	/**
	 * The new player takes the slot after the last one, so its id is its index even when a middle
	 * player has left, and the joinGame reply sends that id. The first joiner gets id 0.
	 */
	public boolean addPlayer(ServerClient client)
	{
		// A full game answers the client with an err#join message and leaves players and nbPlayer
		// unchanged.
		if(nbPlayer>=nbMaxPlayer)
		{
			client.sendMessage("err#join#There is too much people here ! sorry :s");
			return false;
		}

		playersMutex.lock();
		NetworkServerPlayer player = new NetworkServerPlayer(this,client,players.size(),client.getClientName(), startMoney);
		players.add(player);
		nbPlayer++;
		playersMutex.unlock();
		
		// The joiner gets its id, the game's line definition and the other players as id$name
		// joined by '/'; everyone else is told newPlayer#id$name.
		sendTo(player.getId(),"joinGame#"+player.getId()+"#"+getLineDefinition()+","+getPlayerList(player.getId()));
		sendToEverybodyExempt("newPlayer#"+player.getId()+"$"+player.getName(),player.getId());
		
		return true;
	}
	
	public void deletePlayer(int playerId)
	{
		// Player 0, the first to join, ending the game deletes it for everyone.
		if(playerId == 0)
			delete();
		else if(playerId<players.size() && playerId>0 && players.elementAt(playerId) != null)
		{
			NetworkServerPlayer player = players.elementAt(playerId);
			playersMutex.lock();
			// Removing only the last slot keeps every other player's id equal to its index; a
			// middle slot is set to null instead.
			if(playerId == (players.size()-1))
			{
				players.remove(playerId);
			}
			else
			{
				players.set(playerId, null);
			}
			nbPlayer--;
			playersMutex.unlock();
			
			//annonce du départ aux clients:
			sendToEverybody("quitPlayer#"+player.getId());
			// The client connection is closed only when the server runs in client mode.
			if(server.isClientMode())
			{
				player.disconnectClient();
			}
			
			// A started game is no longer on the lists of clients outside a game.
			if(!isStarted)
				server.sendMessageToNoGame("gameListUpdate#"+getLineDefinition());
		}
	}
	
	public void delete()
	{
		// The server forgets the game first, then each remaining player is told to leave; mustStop
		// ends run's loop after its current frame.
		server.deleteGame(id);
		for(int i = 0; i < players.size(); i++)
		{
			if(players.elementAt(i)!=null)
				players.elementAt(i).leaveGame("Game master end the game :s sorry ...");
		}
		mustStop=true;
		players.clear();
	}

	@Override
	public void compute() {
	}
	
	public boolean startGame()
	{
		// Returns false once the game thread has been started, so it is started only once.
		if(getState() != State.NEW)
			return false;
		this.start();
		return true;
	}
	
	
	@Override
	public void run() {
		// The script is loaded and the initGame message sent before the game is marked started and
		// hidden from the server's game list. The clock is then reset to frame 0, day 1, year 1,
		// so the day read from the script is replaced while its season is kept.
		initGameStart();
		isStarted = true;
		server.setGameInvisible(id);
		
		time = 0;
		hour = 0;
		day = 1;
		year = 1;
		Date dStartDate = new Date();
		while(!mustStop)
		{
			// An exception from any step is printed and the loop goes on; if it is thrown before
			// time++ the same frame is computed again.
			try {
				
			computeWind();
			computeCustomers();
			computePlayers();
			computeFrameMessage();
			dateChanged = false;
			
			time++;

			//date:
			hour++;
			// With nbHour 3 and nbDay 30, the day advances every 3 frames, the season every 90 and
			// the year every 360, the year only on the WINTER to SPRING step.
			if(hour==nbHour)
			{
				hour=0;
				day++;
				if(day>nbDay)
				{
					day=1;
					if(season == Season.SPRING)
						season = Season.SUMMER;
					else if(season == Season.SUMMER)
						season = Season.AUTOMN;
					else if(season ==Season.AUTOMN)
						season = Season.WINTER;
					else if(season ==Season.WINTER)
					{
						season = Season.SPRING;
						year++;
					}
				}
				dateChanged = true;
			}
			
			// Frame n is due n seconds after dStartDate, so the wait is the gap to that moment:
			// after frame 5 with 4200 ms elapsed it sleeps 800 ms; when behind schedule it does
			// not sleep, letting frames catch up.
			long waiting = (time*1000)-(new Date().getTime())+dStartDate.getTime();
			if(waiting > 0)
				this.sleep(waiting);}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	protected void computeWind()
	{
		//start of a new day
			if(hour==0)
			{
				
				if(windValue > 0)
				{
					int lasting = day-windStart;
					if((lasting==1   ||   lasting%3==0)    &&   Math.random()>0.7)
					{
						windValue = 0;
					}
				}
				else if(Math.random()>0.9)
				{
					windStart = day;
					windValue = 10+(int)(90*Math.random());
				}
			}
		wind = windValue;
		
		// By day wind is the base plus a jitter of -8 to +7; by night it is 0 to 2 whatever the
		// spell; the result is then clamped at 0.
		if(!isNight)
			wind = windValue+(int)(16*Math.random())-8;
		else
		{
			wind = (int)(3*Math.random());
		}
		wind = wind<0?0:wind;
	}
	
	protected void computeFrameMessage() {
		// Lines are joined by '\n', e.g. "gameInfo#12#0#35" then "date#5#SUMMER#1" using the enum
		// name, then one definition per customer; all players get the same string.
		String message = "gameInfo#"+time+"#"+weather+"#"	+wind;
		if(dateChanged)
			message+="\ndate#"+day+"#"+season+"#"+year;
		for(int i = 0; i < customers.size(); i++)
		{
			if(customers.elementAt(i) != null)
				message+="\n"+customers.elementAt(i).getDefineMessage();
		}
		for(int i = 0; i < players.size(); i++)
		{
			if(players.elementAt(i)!=null)
			{
				players.elementAt(i).sendFrameMessage(message);
			}
			
		}
	}

	protected void computeCustomers() {
		for(int i = 0; i < customers.size(); i++)
		{
			if(customers.elementAt(i) != null)
				customers.elementAt(i).compute(time);
		}
	}

	/**
	 * Each step runs for every player before the next step starts, so all players are computed
	 * before any counting, buying, selling or providing.
	 */
	protected void computePlayers() {
			for(int i = 0; i < players.size(); i++)
			{
				if(players.elementAt(i)!=null)
				{
					players.elementAt(i).compute(time);
				}
			}
			for(int i = 0; i < players.size(); i++)
			{
				if(players.elementAt(i)!=null)
				{
					players.elementAt(i).countProCustomers(true);
				}
			}
			for(int i = 0; i < players.size(); i++)
			{
				if(players.elementAt(i)!=null)
				{
					players.elementAt(i).buy();
				}
			}
			for(int i = 0; i < players.size(); i++)
			{
				if(players.elementAt(i)!=null)
				{
					players.elementAt(i).sell();
				}
			}
			for(int i = 0; i < players.size(); i++)
			{
				if(players.elementAt(i)!=null)
				{
					players.elementAt(i).provide();
				}
			}
	}
	
	protected void initGameStart()//register all PowerStationGroup, Customer, start Pos
	{	
		SAXBuilder sxb = new SAXBuilder();
		// All scenario data goes out as one initGame message: the server's group definitions, then
		// newCity, newIndustry and newPowerGroupAvailable lines, then startGame. If parsing
		// throws, the error is printed and nothing is sent.
		String message = "initGame";
		message+=server.getAllPowerStationGroupsDefinition();
		
		try {
			//chargement du fichier
			Document document = sxb.build(new File("./scripts/"+server.getScriptFileName(scriptId)));
			Element root = document.getRootElement();
			//chargement variable
			String seasonString = root.getAttributeValue("season");
			day = Integer.parseInt(root.getAttributeValue("day"));

			// Any season text other than spring, summer or automn gives WINTER.
			if(seasonString.equals("spring"))
				season = Season.SPRING;
			else if(seasonString.equals("summer"))
				season = Season.SUMMER;
			else if(seasonString.equals("automn"))
				season = Season.AUTOMN;
			else season = Season.WINTER;
			
			//crees citys
			List xmlCities = root.getChildren("city");
			Iterator i = xmlCities.iterator();
			// Cities take ids 0 to n-1 and industries continue from n, matching their positions in
			// customers, which the client also stores by id.
			int count = 0;
			while(i.hasNext())//creating a City for each city element:
			{
				Element xmlCity = (Element)i.next();
				//chargement variable
				String name = xmlCity.getAttributeValue("name");
				int population = Integer.parseInt(xmlCity.getAttributeValue("population"));
				int settingPrice = Integer.parseInt(xmlCity.getAttributeValue("settingPrice"));
				int developmentRate = Integer.parseInt(xmlCity.getAttributeValue("developmentRate"));
				int ecology = Integer.parseInt(xmlCity.getAttributeValue("ecology"));
				int propsperity = Integer.parseInt(xmlCity.getAttributeValue("prosperity"));
				System.out.println(population);
				City city = new City(count,this,name, settingPrice, developmentRate, population,ecology,propsperity);
				cities.add(city);
				customers.add(city);
				message+="\nnewCity#"+city.getId()+"#"+name+"#"+population+"#"+developmentRate+"#"+ecology+"#"+propsperity+"#"+settingPrice;
				count++;
			}
			
			
			//crees industrys
			List xmlIndustres = root.getChildren("industry");
			i = xmlIndustres.iterator();
			while(i.hasNext())
			{
				Element xmlIndustry = (Element)i.next();
				//chargement variable
				String name = xmlIndustry.getAttributeValue("name");
				int settingPrice = Integer.parseInt(xmlIndustry.getAttributeValue("settingPrice"));
				int developmentRate = Integer.parseInt(xmlIndustry.getAttributeValue("developmentRate"));
				int energyNeeded = Integer.parseInt(xmlIndustry.getAttributeValue("energyNeeded"));
				// nightWork is true only for the exact text "yes".
				boolean nightWork = xmlIndustry.getAttributeValue("nightWork").equals("yes");
				Industry industry = new Industry(count,this,name, settingPrice, developmentRate, energyNeeded, nightWork);
				count++;
				industries.add(industry);
				customers.add(industry);
				
				message+="\nnewIndustry#"+industry.getId()+"#"+name+"#"+energyNeeded+"#"+(nightWork?"yes":"no")+"#"+industry.getDevelopmentRate()+"#"+industry.getSettingPrice();
			}
			
			//crees plants
			Element startWith = root.getChild("startWith");
			List xmlStartWith = startWith.getChildren("station");
			
			i = xmlStartWith.iterator();
			while(i.hasNext())//making each starting PowerStationGroup available to the players:
			{
				Element xmlCentral = (Element)i.next();
				//chargement variable
				String group = xmlCentral.getAttributeValue("group");
				int generation = Integer.parseInt(xmlCentral.getAttributeValue("generation"));
		//chercher le type de centrale avec le but/nom de group
				PowerStationGroup psg = this.server.getPowerStationGroupFromName(group);
				
				// A group name the server does not know is skipped without a message.
				if(psg!=null)
				{
					for(int j = 0; j < players.size(); j++)
					{
						if(players.elementAt(j)!=null)
						{
							players.elementAt(j).addPowerStationGroup(psg, generation);
						}
					}
					message+="\nnewPowerGroupAvailable#"+psg.getId()+"#"+generation;
				}
			}
			message+="\nstartGame";
			sendToEverybody(message);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dealChatMessage(int playerId, String message)
	{
		// dest is always empty here, so every chat goes to all players: player 1 sending "hi"
		// gives "chatMessage#1#no#hi".
		String dest = "";
		String option = "no";
		message = "chatMessage#"+playerId+"#"+option+"#"+message;
		if(dest.equals(""))
			sendToEverybody(message);
		else
			sendToName(dest,message);
	}
	
	public String getLineDefinition()
	{
		// Comma-separated fields, e.g. game 3 "Alpha" on script 1 with 2 of 4 players and 5000
		// start money gives "3,Alpha,1,2,4,5000".
		return id+","+name+","+scriptId+","+nbPlayer+","+nbMaxPlayer+","+startMoney;
	}
	
	protected String getPlayerList(int playerId)
	{
		// Lists every present player except playerId as id$name, separated by '/'.
		String list = "";
		String separator = "";
		for(int i = 0; i < players.size(); i++)
		{
			if(players.elementAt(i)!=null)
			{
				if(i!=playerId)
				{
					list+=separator+i+"$"+players.elementAt(i).getName();
					separator="/";
				}
			}
		}
		return list;
	}
	
	public void sendToEverybodyExempt(String message, int playerId)
	{
		for(int i = 0; i < players.size(); i++)
		{
			if(players.elementAt(i)!=null)
			{
				if(i!=playerId)
					players.elementAt(i).sendMessageToThisPlayer(message);
			}
		}
	}
	
	public void sendToEverybody(String message)
	{
		for(int i = 0; i < players.size(); i++)
		{
			if(players.elementAt(i)!=null)
				players.elementAt(i).sendMessageToThisPlayer(message);
		}
	}
	
	public void sendToName(String playerName, String message)
	{
		for(int i = 0; i < players.size(); i++)
		{
			if(players.elementAt(i)!=null)
			{
				if(players.elementAt(i).getName().equals(playerName))
					players.elementAt(i).sendMessageToThisPlayer(message);
			}
		}
	}
	
	public void sendTo(int playerId, String message)
	{
		// Unlike the other send methods this does not skip null slots; a null or out-of-range slot
		// throws.
		players.elementAt(playerId).sendMessageToThisPlayer(message);
	}

	public boolean isStarted() {
		return isStarted;
	}
	
	public void powerStation_explode(int powerStationId, int pollution)
	{
	}
	
	public void addPowerStation(PowerStation powerStation)
	{
		// The station's id is its position in powerStations; nothing here removes stations, so ids
		// stay distinct.
		powerStation.setId(powerStations.size());
		powerStations.add(powerStation);
	}
}
