package melneTo.powerStation;

import melneTo.game.ClientGame;
import melneTo.game.Season;
import melneTo.game.ServerGame;
import melneTo.player.FullPlayer;

/**
 * Weir is a power Station creating energy from water.
 * Weir depends very much on the seasons and the weather.
 * */

public class Weir extends PowerStation {


	/**
	 * Default constructor
	 * @param server Server game code
	 * @param id id of the building in the network
	 * @param player Player who own this building
	 * @param powerStationType Type of the building
	 */
	public Weir(ServerGame server,int id,FullPlayer player,PowerStationType powerStationType)
	{
		// Starting values match the client constructor below; keep the two in step.
		super(server, id,player,powerStationType);
		name="Weir";
		useRate=0;
		pollution=10;
		production=0;
	}
	
	/**
	 * Default constructor
	 * @param client Client game code
	 * @param id id of the building in the network
	 * @param player Player who own this building
	 * @param powerStationType Type of the building
	 */
	
	public Weir(ClientGame client,int id,FullPlayer player,PowerStationType powerStationType)
	{
		super(client, id,player,powerStationType);
		name="Weir";
		useRate=0;
		pollution=10;
		production=0;
	}
	
	/**
	 * Compute the actual production of this center.
	 * The production depends on the season, the weather and the use rate of this central.
	 */
	public void computeProduction()
	{
		// A stopped weir produces nothing regardless of season or weather.
		if (this.useRate==0)
			this.production = 0;
		
		else if (this.game.getSeason() == Season.SUMMER) {
			// In summer, weather values 5 and 6 give no output at all.
			if (this.game.getWeather() == 5  || this.game.getWeather() == 6 )
				this.production = 0;
			else
				this.production = this.useRate * 2 * (5 - this.game.getWeather()) * this.powerStationType.getBasicProduction() / 700;
		}
		
		else
			this.production = this.useRate * 2 * (7 - this.game.getWeather()) * this.powerStationType.getBasicProduction() / 700;
	}
	
	/**
	 * Compute the pollution of this central.
	 * The pollution is linked to the central's age and use rate. And not the production.
	 * Season are not linked to the pollution (in this model)
	 */
	public void computePollution()
	{
		if(this.game.getSeason() == Season.SUMMER){
		this.pollution=150*this.useRate/100*(this.game.getTime()-this.lastRenovationDate)/this.getLifeTime() + 50;
		}
		else{
			this.pollution=150*this.useRate/100*(this.game.getTime()-this.lastRenovationDate)/this.getLifeTime() + 50;
			}
			
	}
	
	/**
	 * Compute the price to use this central. This price depends only on the basic price and use rate, not on the season.
	 * @see SolarPanel#computeUsePrice()
	 */
	public void computeUsePrice()
	{
		// This writes into the shared type; with useRate 50 and basicUsePrice 4, the price is 200.
		this.powerStationType.usePrice=this.useRate*this.powerStationType.basicUsePrice;
	}

	/**
	 * Test if this central finish to work. This method does not validate the server.
	 * The probability depends on the age and life-time of this central.
	 * If it explodes, this station is deleted.
	 * 
	 */
	protected void testDead() {
		double probability=(double)(this.game.getTime()-this.lastRenovationDate)/this.getLifeTime();
		boolean explose=(Math.random()<probability);
		if (explose)
			deleteStation("Oh my God ! A solar pannel has explosed ! What a fucking day !!");
	}
	
	/**
	 * Update this weir production. 
	 */
	@Override
	public int compute(int time) {
		// Production first, then pollution and price; only production is returned.
		this.computeProduction();
		this.computePollution();
		this.computeUsePrice();
		return this.production;
	}

}
