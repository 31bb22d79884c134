package melneTo;

import melneTo.customer.Customer;
import melneTo.player.FullPlayer;

/**
 * the supplying is used to remember the parameters of a current supplying contract between a player and a customer
 * 
 * a supplying is settled on a day and during this period :
 * the price did not change
 * 
 */
public class Supplying {
	/** the price fixed by the player for this supplying */
	protected int price;
	/** the date where this player settled his price for this supplying */
	protected int settingDate;
	/** the satisfaction given by the player during this period */
	protected int satisfaction;
	/** the age given by the customer to this supplying */
	protected int age = 0;
	/** the energy the customer need */
	protected int energyNeeded;
	/** the density of the satisfaction provided by the player to this customer */
	protected double providedSatisfaction = 0.6;

	protected FullPlayer player;
	protected Customer customer;

	public Supplying() {

	}

	/**
	 * update the price fixed by the player
	 * 
	 * @param _price
	 *           the new price of this supplying
	 */
	public void setPrice( int _price ) {
		this.price = _price;
	}

	/**
	 * update the date when the price is changed
	 * 
	 * @param date
	 *           the date when the price is changed
	 */
	public void setSettingDate( int date ) {
		this.settingDate = date;
	}

	/**
	 * update the satisfaction given by the player
	 * 
	 * @param sat
	 *           the satisfaction given by the player
	 */
	public void setSatisfaction( int sat ) {
		this.satisfaction = sat;
	}

	/**
	 * update the energy the customer need
	 * 
	 * @param energy
	 *           the energy the customer need
	 */
	public void setEnergyNeeded( int energy ) {
		this.energyNeeded = energy;
	}

	/**
	 * update the age given by the customer
	 * 
	 * @param _age
	 *           the age given by the customer
	 */
	public void setAge( int _age ) {
		this.age = _age;
	}

	public int getPrice() {
		return this.price;
	}

	public int getSettingDate() {
		return this.settingDate;
	}

	public int getSatisfaction() {
		return this.satisfaction;
	}

	/**
	 * The player must be set before this is called.
	 */
	public int getEcology() {
		return this.player.getEcology();
	}

	public int getEnergyNeeded() {
		return this.energyNeeded;
	}

	public double getProvidedSatisfaction() {
		return this.providedSatisfaction;
	}

	public int getAge() {
		return this.age;
	}

	/**
	 * update the density of the satisfaction provided by the player to this customer
	 * 
	 * @param fraction
	 *           the fraction of the needed energy which is provided
	 * @return the max benifit for the player on this supplying
	 */
	public int provide( double fraction ) {
		// Each call nudges the density by 0.001: up when the full need is met, down otherwise. It
		// is floored at 0 but has no upper bound. Starting from 0.6, 100 full deliveries give 0.7.
		double coef = 0.001;

		if ( fraction >= 1 ) {
			this.providedSatisfaction += coef;
		} else {
			this.providedSatisfaction -= coef;
			if ( this.providedSatisfaction < 0 ) {
				this.providedSatisfaction = 0;
			}
		}
		// Truncated toward zero: 100 needed × 0.5 × price 3 gives 150. A fraction above 1 raises
		// the benefit past the full need.
		return (int) (this.energyNeeded * fraction * this.price);
	}
}
