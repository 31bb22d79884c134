package melneTo.customer;

import melneTo.Supplying;
import melneTo.game.Game;

import java.util.LinkedList;
import java.util.List;

/**
 * Cette classe définit un client, qui pourra être une ville ou un industriel
 *
 */
public abstract class Customer {
  
	protected Game game;
	
	protected String name ;
  
	protected int id;
	
	
	
	/**
	 * Prix de l'electricité du client
	 */
	protected int settingPrice;
	
	protected int developmentRate;
	
	protected List<Supplying> supplying; 
	
	
	/**
	 * Constructeur de customer
	 * @param _id identifiant du client
	 * @param _game Partie du jeu
	 * @param _name Nom du client
	 * @param _settingPrice prix de l'electricité du client
	 * @param _developmentRate taux de developement
	 */
	public Customer(int _id, Game _game, String _name, int _settingPrice, int _developmentRate) {
		// The supplier list starts empty and is never null, so subclasses can iterate it without
		// checks.
		this.supplying = new LinkedList<Supplying>();
		this.game = _game;
		this.name = _name;
		this.id = _id;
		this.settingPrice = _settingPrice;
		this.developmentRate = _developmentRate;
	}
	
	/**
	 * mutateur de Name
	 * @param newName le nouveau Name  
	 */
	public void setName(String newName) {
		this.name = newName;
	}
	
	/**
	 * mutateur du prix de l'electricité
	 * @param newSettingPrice nouveau prix de l'electricité
	 */
	public void setSettingPrice(int newSettingPrice) {
		this.settingPrice = newSettingPrice;
	}
	
	/**
	 * Effectue tous les calculs du client pour le tour courant
	 * @param time temps actuel
	 */
	public abstract void compute(int time);
	  
	/**
	 * Acesseur du Name
	 * @return retourne le nom du client 
	 */
	public String getName() {
		return this.name;
	}
	  
	/**
	 * Cette methode permet de récuperer le message client en fonction de son type
	 * @return le message
	 */
	public abstract String getDefineMessage();


	/**
	 * Cette methode permet d'accéder à l'identifiant du client
	 * @return l'identifiant du client
	 */
	public int getId() {
		return id;
	}
	
	
	/**
	 * Subclasses override these type tests. getCity and getIndustry return null unless the
	 * matching isCity or isIndustry is true, so test first.
	 */
	public boolean isCity() {
		return false;
	}
	
	public boolean isIndustry() {
		return false;
	}
	
	public City getCity() {
		return null;
	}
	
	public Industry getIndustry() {
		return null;
	}

}
