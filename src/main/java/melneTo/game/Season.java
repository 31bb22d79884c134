/*
 * The four seasons, in the order ServerGame's clock cycles through them.
 */
package melneTo.game;

public enum Season {
	SPRING, SUMMER, AUTOMN, WINTER
}
