package melneTo.powerStation;

import melneTo.game.ClientGame;
import melneTo.game.ServerGame;
import melneTo.player.FullPlayer;

public class SolarPanel extends PowerStation {

	/**
	 * Default constructor
	 * @param server Server game code
	 * @param id id of the building in the network
	 * @param player Player who own this building
	 * @param powerStationType Type of the building
	 */
	public SolarPanel(ServerGame server, int id, FullPlayer player,PowerStationType powerStationType)
	{
		// Starting values match the client constructor below; keep the two in step.
		super(server, id,player,powerStationType);
		name="Solar Panel";
		useRate=0;
		pollution=0;
		production=0;
	}
	
	/**
	 * Default constructor
	 * @param client Client game code
	 * @param id id of the building in the network
	 * @param player Player who own this building
	 * @param powerStationType Type of the building
	 */
	
	public SolarPanel(ClientGame client, int id, FullPlayer player, PowerStationType powerStationType) {
		
		super(client, id,player,powerStationType);
		name="Solar Panel";
		useRate=0;
		pollution=0;
		production=0;
	}
	
	/**
	 * Compute the actual production of this panel.
	 * The production depends on the use rate, the weather and the night. 
	 */
	public void computeProduction() {
		// Output is 0 at night or when the rate is 0. With useRate 100, weather 3 and
		// basicProduction 200: 100*3*200/600 = 100.
		if (this.useRate!=0&&!this.game.isNight())
			this.production=this.useRate*this.game.getWeather()*this.powerStationType.getBasicProduction()/600;
		else this.production=0;
	}
	
	/**
	 * Compute the price of this panel to use a machine. 
	 * The price depends on the use rate and the actual basic-production-price.
	 */
	
	public void computeUsePrice() {
		// This writes into the shared type; the last panel computed sets the price for all panels
		// of this type.
		this.powerStationType.usePrice=this.useRate*this.powerStationType.basicUsePrice;
	}
	
	/**
	 * Compute the pollution of this solar panel.
	 * The pollution depends on the age of the panel.
	 */
	public void computePollution() {
			// Pollution rises from 0 at renovation to 100 at the end of the lifetime. For example,
			// age 50 with a lifeTime of 200 gives 25.
			this.pollution=100*(this.game.getTime()-this.lastRenovationDate)/this.getLifeTime();
		
	}
	
	/**
	 * Test if this station explodes and trigger it. This method does not validate the server.
	 * The probability depends on the age and life-time of the station: 0 for a new panel, about
	 * 0.63 at the end of its lifetime, rising towards 1.
	 * If it explodes, this station is deleted.
	 */
	protected void testDead() {
		double probability=1-Math.exp(-(double)(this.game.getTime()-this.lastRenovationDate)/this.getLifeTime());
		
		boolean explose=(Math.random()<probability);
		
		if (explose)
			deleteStation("Oh my God ! A solar pannel has explosed ! What a fucking day !!");

		
	}
	
	/**
	 * Update this pannel production. 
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
