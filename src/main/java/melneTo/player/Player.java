package melneTo.player;

import melneTo.Supplying;
import melneTo.customer.Customer;

import java.util.Vector;

public abstract class Player
{
	
	protected String name;
	protected int id;								//each player has an id, which helps to manage it when deleted
	
	public Customer myCustomer;
	/**
	 * Every entry is summed for demand and served through its index by NetworkServerPlayer each
	 * frame.
	 */
	public Vector<Supplying> supplying=new Vector<Supplying>();			//the supplying of on a customer
	
	
	public abstract void delete();

	public String getName() 
	{
		return name;
	}
	
	
	public int getId()
	{
		return id;
	}
}
