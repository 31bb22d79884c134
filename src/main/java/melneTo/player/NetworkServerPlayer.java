package melneTo.player;

import melneTo.Exchange;
import melneTo.game.ServerGame;
import melneTo.powerStation.NuclearStation;
import melneTo.powerStation.PowerStation;
import melneTo.powerStation.PowerStationGroup;
import melneTo.powerStation.PowerStationType;
import melneTo.powerStation.WindMachine;
import melneTo.server.ServerClient;

import java.util.Iterator;

/**
 * Server-side state of one connected client. frameNetworkMessage is rebuilt in compute(), so
 * sendFrameMessage() should follow compute() within a frame.
 */
public class NetworkServerPlayer extends FullPlayer
{

	//basically the ServerGame, to communicate with it
	protected ServerGame serverGame;
	//communication with the client computer
	protected ServerClient client;
	//power station part
	protected int producedEnergy;
	protected int requestedEnergy;
	
	protected int sellableEnergy;
	protected int buyableEnergy;
	//produce part
	protected int nbProCustomer;
	protected int maxStockPerPro;
	//general part
	protected int leftOver;
	//network part
	protected String frameNetworkMessage;
	
	
	public NetworkServerPlayer(ServerGame server, ServerClient client, int playerId, String playerName, int money)
	{
		super();
		id=playerId;
		this.name=playerName;
		this.money=money;
		serverGame=server;
		this.client=client;
		// Links the client back to this player so its messages reach this object.
		client.setPlayer(this);
		//set its name:
		if (serverGame.getNbPlayer()==0)
		{
			// The name is chosen from how many players are already in the game, replacing
			// playerName. The first player becomes "game master".
			setAndSendName("game master");
		}
		else
		{
			setAndSendName("player " +serverGame.getNbPlayer());
		}
	}
	
	/* all player load */
	
	@Override
	public void delete()
	{
		serverGame.deletePlayer(id);
	}
	
	public boolean startGame()
	{
		//only the first player to join can launch the game
		if (id!=0) return false;
		return serverGame.startGame();
	}
	/**
	 * calls the server game function dealChatMessage
	 * @param message
	 */
	public void receiveMessage(String message)
	{
		serverGame.dealChatMessage(id, message);
	}

	/** 
	 * sends a chat message
	 * @param message
	 */
	public void sendMessageToThisPlayer(String message) 
	{
		client.sendMessage(message);
	}

	/** 
	 * Sets the player name and sends it to the client. used when the player enters the game.
	 * @param name
	 */
	
	public void setAndSendName(String name) 
	{
		this.name=name;
		client.setClientName(name);
	}

	public void leaveGame(String message) 
	{
		client.sendError("leave", message);
		client.setPlayer(null);
		client.sendInitialization();
	}

	/* all player compute */
	
	public void compute(int time)
	{
		// The steps below run in order because each one reads the fields the previous one set. The
		// battery fee is charged every frame, even if money goes negative.
		frameNetworkMessage="";
		computeProduction(time);
		if(battery!=null)
		{
			battery.compute(time);
			money-=battery.getUsePrice();
		}
		computeCustomersNeed();
		computeLeftOver();
		computeSellAndBuy();
	}
	
	//computation of how much energy available
	protected void computeProduction(int time)
	{
		producedEnergy=0;
		for (Iterator<PowerStation> it=powerStations.iterator(); it.hasNext(); )
		{
			PowerStation powerStation=it.next();
			producedEnergy+=powerStation.compute(time);
			money-=powerStation.getUsePrice();
			addPowerStationPropertiesToNetwork(powerStation);
		}
		frameNetworkMessage+="\nsetFrameProduction#"+producedEnergy;
	}
	//computation of how much energy required

	protected void computeCustomersNeed()
	{
		requestedEnergy=0;
		for (int i=0; i<supplying.size(); i++)
		{
			requestedEnergy+=supplying.elementAt(i).getEnergyNeeded();
		}

	}

	//computation of how much will be left
	protected void computeLeftOver()
	{
		leftOver=producedEnergy-requestedEnergy;
		// A surplus is offered to the battery and a deficit is drawn from it. producedEnergy is
		// adjusted by the returned amount. For example, produced 100, requested 70 and addToStock
		// returning 20 give produced 80, then leftOver 10.
		if (leftOver>=0 && battery !=null)
		{
			producedEnergy-=battery.addToStock(leftOver);
		}
		else if (battery !=null)
		{
			producedEnergy+=battery.getFromStock(-leftOver);
		}
		leftOver=producedEnergy-requestedEnergy;
	}
	
	//computation of how much will be bought and sold
	protected void computeSellAndBuy()
	{
		sellableEnergy=leftOver;
		// Above maximumStock, everything over minimumStock is offered. For example, max 50, min 20
		// and stock 60 add 40.
		if (battery!=null && battery.getStock()>maximumStock)
		{
			sellableEnergy+=battery.getStock()-minimumStock;
		}
		
		buyableEnergy=0;
		if (battery!=null && battery.getStock()<minimumStock)
		{
			// A negative sellable (a deficit) raises the amount to buy. For example, min 20, stock
			// 5 and sellable 3 give 12.
			buyableEnergy=minimumStock-battery.getStock()-sellableEnergy;
		}
		if (battery ==null && leftOver<0)
		{
			buyableEnergy=-leftOver;
		}
	}
	
	/* all player provide */

	public void provide()
	{
		// A request of 0 is skipped, which also avoids dividing by zero.
		if (requestedEnergy>0)
		{
			double frac=1;
			if (producedEnergy<requestedEnergy)
			{
				// A shortfall is shared evenly. For example, 60 produced for 80 requested serves
				// 0.75 of each customer's need.
				frac=(double)producedEnergy/requestedEnergy;
			}
			for (int i=0; i<supplying.size(); i++)
			{
				
				money-=supplying.elementAt(i).provide(frac);
			}	
		}
	}

	public void powerStation_useRateHasBeenChangedTo(int useRate)
	{ /* should send those informations to the client */}

	public void powerStation_generationHasBeenChangedTo(int generation)
	{ /* should send those informations to the client */}

	//TODO those informations should be sent through the network... If we have some time...
	
	/**
	 * Adds the power station's properties to the frameNetwork Message that will be sent to the client when all computations are done.
	 * @param powerStation
	 */
	// id================total production========total pollution
	protected void addPowerStationPropertiesToNetwork(PowerStation powerStation)
	{
		// Line format: powerStation#update#id#production#pollution.
		frameNetworkMessage+="\npowerStation#update#"+
				powerStation.getId()+"#"+
				powerStation.getProduction()+"#"+
				powerStation.getPollution();
	}
	
	/**
	 * Sends the values concerning the player previously computed, a the end of the frame to the client, along with the message it has.
	 * Modifies the client power station (it may have slightly change over the frame)
	 * @param message the classic network message (new customer...)
	 */
	public void sendFrameMessage(String message)
	{
		// The money line always comes first, then the caller's message, then this frame's station
		// lines.
		message="playerInfo#"+money+"\n"+message+frameNetworkMessage;
		client.sendMessage(message);
	}
	
	/** 
	 * counts the number of customer that produce energy
	 * used to compute the maximum of energy the player can sell to any customer.
	 * @param reset if set to true, resets the exchanges
	 */
	public void countProCustomers(boolean reset)
	{
		nbProCustomer=0;
		// Exchanges are counted, and reset when asked, only while there is energy to sell.
		if (sellableEnergy>0)
		{
			for (Iterator<Exchange> it=myExchanges.iterator(); it.hasNext(); )
			{
				Exchange exchange=it.next();
				if (reset)
				{
					exchange.reset();
				}
				if (exchange.canSell())
				{
					nbProCustomer++;
				}
			}
		}
		// With no selling exchange, maxStockPerPro keeps its previous value. Integer division
		// applies, so 100 over 3 gives 33.
		if (nbProCustomer!=0)
		{
			maxStockPerPro=sellableEnergy/nbProCustomer;
		}
	}
	
	public int getMaxStockPerPro()
	{
		return maxStockPerPro;
	}
	
	/**
	 * Searches in the list of customer's producing energy and ask for all of there buy limit.
	 * The buyableEnergy is substracted with the bought energy
	 */
	public void buy()
	{
		// Stops as soon as nothing more is needed, so the earlier exchanges in the list are served
		// first.
		for (Iterator<Exchange> it=myExchanges.iterator(); buyableEnergy>0 && it.hasNext(); )
		{
			Exchange exchange=it.next();
			if (exchange.canBuy())
			{
				int  quantity = exchange.maxAvailableToBuy(),
					price=exchange.getBuyPrice();
				quantity=Math.min(quantity, buyableEnergy);
				// gainEnergy below takes the quantity off buyableEnergy
				exchange.buy(quantity);
				money-=quantity*price;
				gainEnergy(quantity);
			}
		}
	}
	
	/**
	 * Searches in the list of customer's producing energy and ask for all of there sell limit.
	 * The sellableEnergy is substracted with the sold energy
	 */
	public void sell()
	{
		// Passes repeat while some exchange took energy and energy remains. A pass that sells
		// nothing ends the loop.
		for (boolean nothingSold=false; sellableEnergy>0 && !nothingSold;)
		{
			nothingSold=true;
			countProCustomers(false);
			for (Iterator<Exchange> it=myExchanges.iterator(); sellableEnergy>0 && it.hasNext(); )
			{
				Exchange exchange=it.next();
				if (exchange.canSell())
				{
					int  quantity=exchange.maxAvailableToSell(),
							price=exchange.getSellPrice();
					quantity=Math.min(quantity, sellableEnergy);
					// looseEnergy below takes the quantity off sellableEnergy
					exchange.sell(quantity);
					money+=quantity*price;
					looseEnergy(quantity);
					if (quantity>0)
					{
						nothingSold=false;
					}

				}
			}
		}
	}
	
	public void earn(int money)
	{
		this.money+=money;
	}
	
	public void looseMoney(int money)
	{
		this.money-=money;
	}

	public void looseEnergy(int quantity)
	{
		sellableEnergy-=quantity;
		leftOver-=quantity;
		// A negative leftOver is covered from the battery and then clamped to 0.
		if(leftOver<0 && battery!=null)
		{
			battery.getFromStock(-leftOver);
			leftOver=0;
		}
	}

	public void gainEnergy(int quantity)
	{
		buyableEnergy-=quantity;
		if (battery!=null)
		{
			// Bought energy fills the battery first. Only what it does not take adds to leftOver.
			quantity-=battery.addToStock(quantity);
		}
		leftOver+=quantity;
	}

	public int getEnergyLeft()
	{
		// Counts the battery stock as available energy.
		int left=leftOver;
		if (battery!=null)
		{
			left+=battery.getStock();
		}
		return left;
	}

	public boolean needBuy()
	{
		if (buyableEnergy>0)
		{
			return true;
		}
		return false;
	}
	
	public void disconnectClient() 
	{
		client.kill();
	}
	
	/**
	 * builds a new power station
	 * @param groupId the group id. Indicate its origin (wind machine, nuclear stations...)
	 * @param generation the generation of the power station to build
	 */
	public void buildPowerStation(int groupId, int generation)
	{
		int generationAvailable;
		PowerStationType pst;
		PowerStationGroup psg;
		PowerStation powerStation;
		Iterator<PowerStationGroup> it=powerStationGroups.iterator();
		Iterator<Integer> jt=powerStationGeneration.iterator();
		while(it.hasNext() && jt.hasNext())
		{
			psg=it.next();
			generationAvailable=jt.next();
			if(psg.getId()==groupId)
			{
				
				// Asking for a generation above the unlocked one builds nothing.
				if(generationAvailable<generation)
				{
					//send an error message;
					return;
				}
				pst=psg.getGeneration(generation);
				powerStation=null;
				if (pst!=null)
				{
					// The station class is chosen by an exact group name. Any other name builds
					// nothing.
					if(psg.getName().equals("Nuclear Station"))
					{
						powerStation=new NuclearStation(serverGame, 0, this, pst);
					}
					else if (psg.getName().equals("Wind Machine"))
					{
						powerStation=new WindMachine(serverGame, 0, this, pst);
					}
					else
					{
						//send an error message
						return;
					}
					powerStations.add(powerStation);
					serverGame.addPowerStation(powerStation);
					client.sendMessage("newPowerStation#"+powerStation.networkCreateDefinition());
				}
			}
		}
		//send an error
		return;
	}		
	
}
