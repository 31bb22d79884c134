package melneTo.game;

import melneTo.customer.City;
import melneTo.customer.Customer;
import melneTo.customer.Industry;

import java.util.Vector;

/**
 * Each game runs as its own thread, and subclasses put their frame loop in run().
 */
public abstract class Game extends Thread{
	protected int startMoney;
	protected int weather;
	protected int wind;
	protected int time;
	protected Season season;
	protected int day;
	protected int hour;
	protected int year;
	boolean isNight;
	protected String name;
	protected int scriptId;
	protected int id;
	protected int nbPlayer = 0;
	protected int nbMaxPlayer;
	
	protected Vector<City> cities = new Vector<City>();
	protected Vector<Industry> industries = new Vector<Industry>();
	
	
	protected Vector<Customer> customers = new Vector<Customer>();
	
	
	//prevent creating empty Game
	Game(int gameId, String gameName, int scriptId, int startMoney, int nbMaxPlayer)
	{
		id = gameId;
		name = gameName;
		this.scriptId = scriptId;
		this.startMoney = startMoney;
		this.nbMaxPlayer = nbMaxPlayer;
	}

	/**
	 * The date of frame time, as the header shows it: "Day 07, Spring, year 01". A day is nbHour
	 * frames and a season nbDay days, so frame time lies this.time/nbHour - time/nbHour days
	 * before the current date.
	 */
	public String getStringDate(int time){
		int days = ((year - 1) * 4 + season.ordinal()) * nbDay + day - 1 - (this.time / nbHour - time / nbHour);
		int d = days % nbDay + 1;
		int y = days / (4 * nbDay) + 1;
		String s = Season.values()[days / nbDay % 4].name();
		return "Day " + (d < 10 ? "0" + d : d) + ", " + s.charAt(0) + s.substring(1).toLowerCase() + ", year " + (y < 10 ? "0" + y : y);
	}
	/**
	 * Frames per year are hours per day × days per season × 4 seasons. With the defaults this is 3
	 * × 30 × 4 = 360.
	 */
	public int getNbFramePerYear(){return nbHour*nbDay*4;	}
	
	public int getTime() {
		return time;
	}

	public int getWeather() {
		return weather;
	}

	public int getWind() {
		return wind;
	}

	public Season getSeason() {
		return season;
	}

	public int getDay() {
		return day;
	}
	public String getGameName() {
		return name;
	}

	public int getGameId() {
		return id;
	}

	public int getScriptId() {
		return scriptId;
	}

	public int getNbPlayer() {
		return nbPlayer;
	}

	public int getNbMaxPlayer() {
		return nbMaxPlayer;
	}

	public abstract void compute();
	
	@Override
	public abstract void run();
	
	public boolean isNight(){return isNight;}

	/**
	 * These are frames per day and days per season, and the ServerGame date roll-over counts
	 * against them.
	 */
	int nbHour = 3;//package-private: readable by the package
	int nbDay = 30;
	public double getHour(){
		return 0.5;
	}
}
