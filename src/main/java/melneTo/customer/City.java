package melneTo.customer;

import melneTo.Supplying;
import melneTo.game.Game;
import melneTo.gui.game.CityPanel;

import java.util.Iterator;

/**
 * Cette classe définit une ville, elle herite de la classe abstraite Customer.
 *
 */
public class City extends Customer {

	protected int population;
	protected int ecology;
	protected int prosperity;
 
	private CityPanel panel;
	
	/**
	 * Constructeur de la class City
	 * @param id Id de la ville
	 * @param game Partie du jeu
	 * @param name Nom de la ville
	 * @param settingPrice prix de l'electricité
	 * @param developmentRate taux de devellopement
	 * @param pop Population de la ville
	 * @param eco Ecologie de la ville
	 * @param prosp Prosperité de la ville
	 */
	public City(int id, Game game, String name, int settingPrice, int developmentRate, int pop, int eco, int prosp) {
		super(id, game, name, settingPrice, developmentRate);
		this.population = pop;
		this.ecology = eco;
		this.prosperity = prosp;
	}
	
	/**
	 * mutateur de la population.
	 * @param pop Population de la ville
	 */
	public void setPopulation(int pop) {
		this.population = pop;
	}
	
	/**
	 * mutateur de l'ecologie.
	 * @param eco Ecologie de la ville
	 */
	public void setEcology(int eco) {
		this.ecology = eco;
	}
	
	/**
	 *  mutateur de la Prosperité.
	 * @param prosp Prosperité de la ville
	 */
	public void setProperity(int prosp) {
		this.prosperity = prosp;
	}
	
	/**
	 *  acesseur de la Population.
	 * @return La population de la ville
	 */
	public int getPopulation() {
		return this.population;
	}
	
	
	/**
	 * Fonction qui renvoie le taux de devellopement
	 */
	public double getDevelopmentRate() {
		return this.developmentRate;
	}
	
	/**
	 *  acesseur de l'ecologie
	 * @return L'ecologie de la ville
	 */
	public int getEcology() {
		return this.ecology;
	}
	
	/**
	 * acesseur de la Prosperité
	 * @return La Prosperité de la ville
	 */
	public int getProsperity() {
		return this.prosperity;
	}
	
	/**
	 *acesseur du prix de l'electricité
	 * @return le prix de l'electricité de la ville
	 */
	public int getSettingPrice() {
		return this.settingPrice;
	}
	

	/**
	 * Mise à jour de la population en fonction du taux de développement 
	 * et de la taille de la population du tour précédent
	 */
	public void computeNewPopulation() {
		// The rate is divided by 10000 and spread over the frames of a year; rate 200, population
		// 10000 and 100 frames per year add 2. The int cast drops fractions, so population 1000
		// gets 0.2, which becomes 0.
		population += (int) (developmentRate/10000.0 * population / game.getNbFramePerYear());
	}
	

	/**
	 * mise à jour du prix du MegaWattHeure en fonction du nombre de sources d'energie et de la prosperité
	 */
	public void computeNewSettingPrice() {
		int length = supplying.size();
		// Price grows with both the supplier count and prosperity: 2 suppliers at prosperity 3
		// give 6000; no supplier gives 0.
		int coefPrice = 1000*this.prosperity;
		setSettingPrice(length*coefPrice);
	}
	
	
	
	
	/**
	 * Cette méthode calcule le besoin énergétique pour l'eclairage.
	 * @return Besoin énergétique de l'éclairage 
	 */
	public double computeLightEnergy() {
		double lightEnergy = 0;
		double maxConso = 100.0;
		
		double minConso = 0.1*maxConso;
		// The hour is handled as a fraction of the day between 0 and 1; lighting is needed only at
		// night.
		if (game.isNight()) {
			
			if (game.getHour()<= 0.25 || game.getHour() >= 1) {
				lightEnergy = minConso;
			}
			else if (game.getHour() > 0.25 && game.getHour() <= 0.42) {
				// Rises linearly from minConso at hour 0.25 to maxConso at 0.42; hour 0.335 gives 55.
				lightEnergy = ((game.getHour()-0.25)/(0.42-0.25))*(maxConso - minConso)+minConso;
			}
			else if (game.getHour() > 0.8 && game.getHour() < 1) {
				// Falls linearly from maxConso at hour 0.8 to minConso at 1; hour 0.9 gives 55.
				lightEnergy = ((game.getHour()-0.8)/(1-0.8))*(minConso - maxConso)+maxConso;
			}
			else {
				lightEnergy = maxConso;
			}
		}
		else {
			lightEnergy = 0;
		}
		return lightEnergy;
	}
	

	/**
	 * Cette méthode calcule le besoin énergétique autre que pour l'éclairage.
	 * @return Besoin énergétique autre que pour l'éclairage 
	 */
	public double computeOtherEnergy() {
		
		double otherEnergy = 0;
		double maxConso = 200.0;
		double minConso = 0.4*maxConso;
		
		
		// Same day curve as lighting, but applied whatever isNight returns.
		if (game.getHour()<= 0.25 || game.getHour() >= 1) {
			otherEnergy = minConso;
		}
		else if (game.getHour() > 0.25 && game.getHour() <= 0.42) {
			otherEnergy = ((game.getHour()-0.25)/(0.42-0.25))*(maxConso - minConso)+minConso;	
		}
		else if (game.getHour() > 0.8 && game.getHour() < 1) {
			otherEnergy = ((game.getHour()-0.8)/(1-0.8))*(minConso - maxConso)+maxConso;		
		}
		else {
			otherEnergy = maxConso;
		}
				
		return otherEnergy;
	}

	/**
	 * Cette méthode calcule le besoin total en énergie par rapport à la population.
	 */
	public int computeEnergyNeed() {
		
		// Population 1000 at 100 light plus 200 other gives 300000. Casting the double to int
		// clamps at Integer.MAX_VALUE instead of wrapping.
		return (int) (population * ( computeLightEnergy() + computeOtherEnergy() ) );
		
	}
	
	/**
	 * calcul de la satisfaction de la ville en fonction de chaque source d'énergie
	 * @param time temps actuel
	 */
	public void computeSatisfaction(int time) {
		// With no supplier, no satisfaction is updated.
		int length = supplying.size();
		int j = 0;
		if (length > 0) {
			Iterator<Supplying> i = supplying.iterator();
			double[] age = new double[length];
			double[] price = new double[length];
			double[] ecologyDif = new double[length];
			// If every age (or every price) is 0, each supplier gets an equal share of that term.
			int totalAge = 0;
			int totalPrice = 0;
			while (i.hasNext()) {
				Supplying sup = i.next();
				age[j] = (time - sup.getSettingDate());
				price[j] = sup.getPrice();
				ecologyDif[j] = sup.getEcology()/ getEcology(); // eco de la centrale / ecologie de la ville
				totalAge += age[j];
				totalPrice += price[j];
				j++;
			}
			Iterator<Supplying> ite = supplying.iterator();
			j = 0;
			while (ite.hasNext()) {
				Supplying sup = ite.next();
				// anciennété relative de la centrale + satisfaction fournie par la centrale + écologie relative + part du prix pondérée par la prosperité
				int satisfaction = (int) ((totalAge > 0 ? age[j]/totalAge : 1.0/length)*1000 +  sup.getProvidedSatisfaction()*1000 + ecologyDif[j]*1000 + ((totalPrice > 0 ? price[j]/totalPrice : 1.0/length)*(1000+prosperity)));
				sup.setSatisfaction(satisfaction);
				j++;
			}
		}
	}
		
	
	/**
	 * Cette methode calcule le besoin fractionné en énergie.
	 */
	public void computeFractionEnergy() {
		
		int length = supplying.size();
		int fraction = 0;
		int totalSatisfaction = 0;
		int j = 0;
		int[] satis = new int[length];
		
		Iterator<Supplying> i = supplying.iterator();
		while (i.hasNext()) {
			Supplying sup = i.next();
			satis[j] = sup.getSatisfaction();
			totalSatisfaction += sup.getSatisfaction();
			j++;
		}
		
		Iterator<Supplying> ite = supplying.iterator();
		j = 0;
		while (ite.hasNext()) {
			
			Supplying sup = ite.next();
			// Each supplier gets a share of the need in proportion to its satisfaction;
			// satisfactions 3000 and 1000 split 300000 into 225000 and 75000. A total of 0 gives
			// NaN, cast to 0.
			fraction = (int) (computeEnergyNeed()*((double) satis[j]/totalSatisfaction));
			sup.setEnergyNeeded(fraction);
			j++;
				
		}
		
	}
				
	/**
	 * Cette methode permet de faire tous les calcul en une seul appel 
	 * @param time temps actuel 
	 */
	@Override
	public void compute(int time) {
		
		// Order matters: the fraction reads the satisfactions set just before it, and both use the
		// population updated here.
		computeNewSettingPrice();
		computeNewPopulation();
		computeEnergyNeed();
		computeSatisfaction(time);
		computeFractionEnergy();
		
	}
	
	/**
	 * getter messagede la ville 
	 * @return messagede la ville 
	 */
	@Override
	public String getDefineMessage() {
		// The fields are sent in this order, so the receiving side must read them the same way.
		return "updateCity#"+  id  +"#" +  population  +"#" +  ecology  +"#" +  prosperity  +"#" +  developmentRate  +"#" +  settingPrice ;
	}

	/**
	 * isCity permet de vérifier si mon object est une ville 
	 */
	@Override
	public boolean isCity() {
		return true;
	}
	

	/**
	 * acesseur de la ville 
	 * @return la ville 
	 */	
	@Override
	public City getCity() {
		return this;
	}

	
	/**
	 * Methode update qui initialise les valeurs de la ville 
	 * @param nPop nouvelle population
	 * @param nEco nouvelle Ecologie
	 * @param nProsp nouvelle Prosperité
	 * @param nDev nouveau taux de devellopement 
	 * @param nSet nouveau prix de l'electricité
	 */
	public void update(int nPop, int nEco, int nProsp, int nDev, int nSet) {	
		this.population = nPop;
		this.ecology = nEco;
		this.prosperity = nProsp;
		this.developmentRate = nDev;
		this.settingPrice = nSet;
		
		// The panel is optional; without one only the fields change.
		if(panel != null) {
			panel.setPopulation(nPop);
			panel.setEcology(nEco);
			panel.setProsperity(nProsp);
			panel.setDevelopmentRate(nDev);
			panel.setSettingPrice(nSet);
		}
	}

	/**
	 * Mutateur du panel de la ville 
	 * @param cityPanel le nouveau panel 
	 */
	public void setPanel(CityPanel cityPanel) {
		this.panel = cityPanel;
	}
	
}
