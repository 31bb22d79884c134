package melneTo.powerStation;

import melneTo.game.ClientGame;
import melneTo.game.ServerGame;
import melneTo.player.FullPlayer;

public class Battery extends EnergyProviderBuilding{
	
	
	/**
	 * capacity of each battery cell
	 */
	public static final int CELL_CAPACITY=200;
	/**
	 * Capacity of this building. Total of energy that it can store
	 */
	protected int capacity=CELL_CAPACITY;
	/**
	 * stock of the building.
	 */
	protected int stock=0;
	
	/**
	 * Default constructor
	 * @param server Server game code
	 * @param id id of the building in the network
	 * @param player Player who own this building
	 * @param powerStationType Type of the building
	 */
	public Battery(ServerGame server,int id,FullPlayer player,PowerStationType powerStationType) {
		// The client and server paths share no Battery-specific setup; capacity starts at one cell
		// (CELL_CAPACITY) and stock at 0.
		super(server, id,player,powerStationType);
		
		this.id=id;
		
	}
	
	/**
	 * Default constructor
	 * @param client client code
	 * @param id id of the building in the network
	 * @param player Player who own this building
	 * @param powerStationType Type of the building
	 */
	
	public Battery(ClientGame client,int id,FullPlayer player,PowerStationType powerStationType) {
		super(client, id, player, powerStationType);
		
	}
	
	/**
	 * 
	 * @return the total capacity of this batteries stock. 
	 */
	public int getCapacity()
	{
		return capacity;
	}
	/**
	 * 
	 * @return current stock of energy in this battery.
	 */
	public int getStock()
	{
		return stock;
	}
	/**
	 * add energy to the stock of this battery and respect the maximum capacity of the stock
	 * @param quantity quantity of energy 
	 * @return actual quantity added to the battery
	 */
	public int addToStock(int quantity)
	{
		// Stores as much as fits and returns the amount taken. With capacity 200, stock 150 and
		// quantity 80, stock becomes 200 and 50 is returned.
		if (quantity+stock>capacity)
		{
			int energy=capacity-stock;
			stock=capacity;
			return energy;
		}
		else
		{
			stock+=quantity;
			return quantity;
		}
	}
	/**
	 * get energy from the stock of this battery, never taking more than the current stock
	 * @param quantity quantity of energy 
	 * @return actual quantity get from the battery
	 */
	public int getFromStock(int quantity)
	{
		// Gives out at most the current stock and returns what was actually taken. With stock 30
		// and quantity 50, 30 is returned and stock becomes 0.
		if (quantity>stock)
		{
			int energy=stock;
			stock=0;
			return energy;
		}
		else
		{
			stock-=quantity;
			return quantity;
		}
	}
	
	/**
	 * Add new cells to this battery.
	 * @param nbCells number of new cells to add
	 */
	public void addCapacity(int nbCells)
	{
		// Each cell adds CELL_CAPACITY, so 3 cells raise capacity by 600.
		this.capacity+=nbCells*CELL_CAPACITY;
	}
	
	/**
	 * Compute the price of this battery to use a battery. 
	 * More is capacity, more is the price to use.
	 */
	public void computeUsePrice()
	{
		// The price grows with capacity in double arithmetic and is then truncated. With
		// basicUsePrice 10 and capacity 400: 10 + 0.5*400*10/200 = 20. The result is written into
		// the type, so it is shared by every building of that type.
		this.powerStationType.usePrice=(int) (powerStationType.basicUsePrice+0.5*this.capacity*powerStationType.basicUsePrice/CELL_CAPACITY);
	}
	
	/**
	 * Test if some cells of this battery explode, and remove them from the capacity. This method does not validate the server.
	 */
	protected void testDead() {
		double probability=(double)(game.getTime()-lastRenovationDate)/getLifeTime();
		boolean explode=(Math.random()<probability);
		if (explode)
		{
			int nbDeadCells=(int) Math.floor(probability*capacity/CELL_CAPACITY);
			capacity-=nbDeadCells*CELL_CAPACITY;
			if (nbDeadCells==1)
				player.newMessage("Oh ! God ! 1 battery cell have explosed ! What a fucking day !!");
			else 
				player.newMessage("Oh ! God !"+nbDeadCells+"battery cells have explosed ! What a fucking day !!");
		}
	}
	
	/**
	 * A battery produces nothing by itself.
	 */
	
	@Override
	public int compute(int time) {
		// Batteries only hold energy, so they add nothing to the produced total.
		return 0;
	}

}
