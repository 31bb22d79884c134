/*
 * Concrete Player that holds a public FullPlayer field and whose delete override does nothing.
 */
package melneTo.player;

public class NetworkDistantPlayer extends Player
{
	public FullPlayer Exchange;
	@Override
	public void delete()
	{
		
	}
	
}
