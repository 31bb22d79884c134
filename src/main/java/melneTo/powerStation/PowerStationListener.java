package melneTo.powerStation;

/**
 * Defined methods used by a listener class to respond to a loaded file containing power stations.
 */
public interface PowerStationListener {

	/**
	 * Called once per type as it is parsed, in generation order, from both the file and the
	 * network constructors.
	 */
	public void addPowerStationType(PowerStationType powerStationType);
}
