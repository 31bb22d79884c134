package melneTo;

import melneTo.player.NetworkServerPlayer;

/**
 * a symmetric exchange between 2 players
 * ==> this class override the sell and buy concept for each player, to act like only a sell concept
 *
 */
public class Exchange {
	/** the price this player want to sell his energy at */
	protected int sellPrice;
	/** max quantity of energy this player want to sell to his customer */
	protected int sellMax;
	/** max price this player want to pay on the energy he want to buy */
	protected int buyMaxPrice;
	/** max quantity of energy this player want to buy from this customer */
	protected int buyMax;

	/** the quantity of energy already sell from this player to his customer, in this season */
	protected int alreadySell;

	/** the exchange from the second player to the player, in order to implement a symmetric exchange */
	protected Exchange mirror;
	/** the owner of this exchange : is selling energy to the customer */
	protected NetworkServerPlayer owner;
	/** the customer of this exchange : is buying energy to the owner */
	protected NetworkServerPlayer proCustomer;

	public Exchange() {

	}

	/**
	 * set the sell price of this player
	 * 
	 * @param price
	 *           price for the energy
	 */
	public void setSellPrice( int price ) {
		this.sellPrice = price;
	}

	/**
	 * set the maximum energy quantity to sell
	 * 
	 * @param qt
	 *           maximum quantity of energy to sell to the customer
	 */
	public void setSellMax( int qt ) {
		this.sellMax = qt;
	}

	/**
	 * set the maximum buy price of this player on the energy he buys to the customer of this exchange
	 * 
	 * @param price
	 *           maximum price for the energy
	 */
	public void setBuyMaxPrice( int price ) {
		this.buyMaxPrice = price;
	}

	/**
	 * set the maximum buy quantity of this player from the customer of this exchange
	 * 
	 * @param qt
	 *           maximum energy quantity to buy from the customer
	 */
	public void setBuyMax( int qt ) {
		this.buyMax = qt;
	}

	public int getSellPrice() {
		return this.sellPrice;
	}

	public int getSellMax() {
		return this.sellMax;
	}

	public int getBuyMax() {
		return this.buyMax;
	}

	public int getBuyMaxPrice() {
		return this.buyMaxPrice;
	}

	/**
	 * Without a linked mirror the buy price is 0.
	 */
	public int getBuyPrice() {
		if ( this.mirror == null ) return 0;
		return this.mirror.getSellPrice();
	}

	/**
	 * Clears the per-season sold count, so both quantity caps in canSell apply fresh each season.
	 */
	public void reset() {
		this.alreadySell = 0;
	}

	/**
	 * can the owner sell energy to the customer ?
	 * 
	 * @return true if the owner can sell energy to the customer
	 */
	public boolean canSell() {
		// All five conditions must hold: a linked mirror, a customer that needs to buy, room under
		// both the mirror's buyMax and this sellMax, and an asking price within the mirror's max
		// bid. With sellPrice 12 and a mirror buyMaxPrice of 10, this is false.
		if ( this.mirror != null
				&& this.proCustomer.needBuy()
				&& this.mirror.getBuyMax() > this.alreadySell
				&& this.sellMax > this.alreadySell
				&& this.sellPrice <= this.mirror.getBuyMaxPrice() ) {
			return true;
		}
		return false;
	}

	/**
	 * can the thisplayer buy energy to the customer ?
	 * @return true if the player can buy energy from the customer
	 */
	public boolean canBuy() {
		// Buying from the customer is the customer's sale on the mirror, so the answer is
		// delegated there.
		if ( this.mirror != null
				&& this.mirror.canSell() )
			return true;

		return false;
	}

	/**
	 * 
	 * @return the maximum energy the player can buy
	 */
	public int maxAvailableToBuy() {
		// Smallest of four limits. With stock 50, buyMax 30, mirror sellMax 40 and energy left 20,
		// the result is 20. The mirror must be set.
		return Math.min(Math.min(Math.min( this.proCustomer.getMaxStockPerPro(), this.buyMax), this.mirror.sellMax), this.proCustomer.getEnergyLeft());
	}

	/**
	 * 
	 * @return the maximum energy the customer can buy
	 */
	public int maxAvailableToSell() {
		return Math.min(Math.min(Math.min( this.owner.getMaxStockPerPro(), this.sellMax), this.mirror.buyMax), this.owner.getEnergyLeft());
	}

	/**
	 * buy this quantity of energy
	 * 
	 * this function is called from the pro Customer
	 * 
	 * @param quantity
	 *           quantity of energy to buy
	 */
	public void buy( int quantity ) {
		// The quantity counts against the mirror's season total. This method changes only the
		// customer's money and energy.
		this.mirror.alreadySell += quantity;
		this.proCustomer.earn( quantity * this.mirror.sellPrice );
		this.proCustomer.looseEnergy( quantity );

	}

	/**
	 * sell this quantity of energy
	 * 
	 * this function is called from the pro Customer
	 * 
	 * @param quantity
	 *           quantity of energy to sell
	 */
	public void sell( int quantity ) {
		// Recorded on this exchange's total, which canSell checks against both caps. The customer
		// pays the owner's sell price, which the owner earns in NetworkServerPlayer.sell.
		this.alreadySell += quantity;
		this.proCustomer.looseMoney( quantity * this.sellPrice );
		this.proCustomer.gainEnergy( quantity );
	}
}
