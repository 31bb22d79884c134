package melneTo.powerStation;

import melneTo.game.ClientGame;
import melneTo.game.ServerGame;
import melneTo.player.FullPlayer;

public class NuclearStation extends PowerStation {

	/**
	 * Default constructor
	 * @param server 
	 * @param id id of this power station in the network
	 * @param player Player who own this power station
	 * @param powerStationType Real type of this power station
	 */
	public NuclearStation(ServerGame server, int id, FullPlayer player,PowerStationType powerStationType){
		// Starting values match the client constructor below; keep the two in step.
		super(server, id,player,powerStationType);this.name="nuclear station";
		useRate = 0;
		pollution=500;
		production=0;
	}
	
	/**
	 * Default constructor
	 * @param client
	 * @param id id of this power station in the network
	 * @param player Player who own this power station
	 * @param powerStationType Real type of this power station
	 */
	public NuclearStation(ClientGame client, int id, FullPlayer player, PowerStationType powerStationType) {
		
		super(client, id, player, powerStationType);
		name="nuclear station";
		useRate=0;
		pollution=500;
		production=0;
	}
	
	/**
	 * Update this power station pollution.
	 * The pollution depends on the use rate, the abstract age (which is the real age divided by total life time) 
	 * and the generation of this power station.
	 */
	public void computePollution()
	{
		pollution=(int)(500+500*((useRate/100.0+10.0*(game.getTime()-lastRenovationDate)/getLifeTime()+5*getGeneration())/16));
	}
	
	/**
	 * Récupère la production actuelle de la centrale
	 */
	public void computeProduction()
	{
		// Output scales linearly with the use rate. With useRate 80 and fullProduction 500, the
		// result is 400.
		production=useRate*fullProduction/100;
	}
	
	/**
	 * Compute the use price of this power station.
	 */
	public void computeUsePrice() {
		// This writes into the shared type, so every station of this type sees the last computed
		// price.
		this.powerStationType.usePrice=this.useRate*this.powerStationType.basicUsePrice;
	}
	
	/**
	 * nothing to do to update the fullProduction.
	 * The fullProduction does not depend on anything. 
	 */
	public void setProduction()
	{
		
	}
	/**
	 * Test if this nuclear station blow up ! 
	 *The probability of explosion depends on the lifetime and current age of this building. 
	 */
	protected void testDead() {
		double probability=(double)(this.game.getTime()-this.lastRenovationDate)/this.getLifeTime();
		boolean explode=(Math.random()<probability);
		if (explode)
			deleteStation("Oh my God ! A solar pannel has explosed ! What a fucking day !!");
	}
	
	/**
	 * Make a new computation of the this power station. Update the pollution and return the production.
	 */
	@Override
	public int compute(int time) {
		// Production, then pollution, then price; only the production is returned.
		this.computeProduction();
		this.computePollution();
		this.computeUsePrice();
		return production;
	}
}
