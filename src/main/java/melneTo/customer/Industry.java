package melneTo.customer;

import melneTo.Supplying;
import melneTo.game.Game;

import java.util.Iterator;

/**
 * Cette classe définit une industrie, elle herite de la classe abstraite Customer.
 *
 */
public class Industry extends Customer {
  	
	protected int energyNeeded; //Besoin énergétique (totale et fractionnée)
	protected boolean nightWork; //Possibilité de travail de nuit.
	
		
	/**
	 * Constructeur de la class Industry
	 * @param id Id de l'industrie
	 * @param game Partie du jeu
	 * @param name Nom de l'indsutrie
	 * @param settingPrice Prix de l'electricité
	 * @param developmentRate taux de developement
	 * @param needed Besoin énergétique de l'industrie
	 * @param night possibilité de travail de nuit
	 */
	public Industry(int id, Game game, String name, int settingPrice, int developmentRate, int needed, boolean night){
		super(id, game, name, settingPrice, developmentRate);
		this.energyNeeded = needed;
		this.nightWork = night;
	}
	
	/**
	 * Mutateur du besoin en energie
	 * @param needed Besoin énergétique de l'industrie
	 */
	public void setEnergyNeeded(int needed) {
		this.energyNeeded = needed;
	}
	
	/**
	 * Mutateur d'un bollean de travail de nuit 
	 * @param night possibilité de travail de nuit
	 */
	public void setNightWork(boolean night) {
		this.nightWork = night;
	}
	
	/**
	 * acesseur d'un booleen Nightwork
	 * @return boolean
	 */
	public boolean getNightWork() {
		return this.nightWork;
	}
	
	/**
	 * Acesseur de l'energie nécéssaire
	 * @return l'energie dont l'indsutrie à besoins
	 */
	public int getEnergyNeeded() {
		return this.energyNeeded;
	}
		
	/**
	 * Calcul d'un nouveau taux de développement
	 */
	public void computeNewDevelopmentRate() {

		double rand = Math.random();
		// This branch is taken on about 30% of calls. The rate is an int, so the random amount
		// below one is rounded: it adds 0 or 1, half a unit on average.
		if (rand >= 0.7) {
			developmentRate += Math.round(Math.random());
		}
		
	}
	
	/**
	 * Calcul d'un nouveau prix de l'electricité
	 */
	public void computeNewSettingPrice() {
		int length = supplying.size();

		int coefPrice = 1000;
		setSettingPrice(length*coefPrice);
	}
	
	
	/**
	 * Cette méthode calcule le besoin énergétique de l'industrie.
	 * @return Besoin énergétique de l'industrie
	 */
	public double computeWorkEnergy() {
		double workEnergy = 0;
		double maxConso = 100.0;
		
		double minConso;
		
		// Industries working at night keep 70% of the load outside working hours; the others drop
		// to 10%.
		if (nightWork) {minConso = 0.7*maxConso;}
		else {minConso = 0.1*maxConso;}
		

			
		if (game.getHour()<= 0.25 || game.getHour() >= 1) {
			workEnergy = minConso;
		}
		else if (game.getHour() > 0.25 && game.getHour() <= 0.42) {
			// The load rises from minConso at hour 0.25 to maxConso at 0.42, and falls back from
			// maxConso at 0.8 to minConso at 1.
			workEnergy = ((game.getHour()-0.25)/(0.42-0.25))*(maxConso - minConso)+minConso;;
		}
		else if (game.getHour() > 0.8 && game.getHour() < 1) {
			workEnergy = ((game.getHour()-0.8)/(1-0.8))*(minConso - maxConso)+maxConso;;
		}
		else {
			workEnergy = maxConso;
		}	
		
		
		
		return workEnergy;
	}

	/**
	 * Calcul de la satisaction de l'industire envers chaque source d'énergie
	 * @param time temps actuel
	 */
	public void computeSatisfaction(int time) {
		
		int length = supplying.size();
		int j = 0;
		if (length > 0) {
			Iterator<Supplying> i = supplying.iterator();
			double[] age = new double[length];
			double[] price = new double[length];
			int totalAge = 0;
			int totalPrice = 0;
			while (i.hasNext()) {
				Supplying sup = i.next();
				// Uses the stored age, not the time argument; the chosen supplier's age grows by
				// coefTime on every fraction computation.
				age[j] = sup.getAge();
				price[j] = sup.getPrice();
				totalAge += age[j];
				totalPrice += price[j];
				j++;
			}
			Iterator<Supplying> ite = supplying.iterator();
			j = 0;
			
			while (ite.hasNext()) {
				Supplying sup = ite.next();
				// anciennété relative de la source + satisfaction fournie par la source + part du prix de l'energie
				int satisfaction = (int) ( (totalAge > 0 ? age[j]/totalAge : 1.0/length)*1000 + (sup.getProvidedSatisfaction()*1000) + ((totalPrice > 0 ? price[j]/totalPrice : 1.0/length)*1000) );
				sup.setSatisfaction(satisfaction);
				j++;
			}	
		}
	}
	
	
	
	//on ne considére qu'une seule centrale
	// le besoin énergétique varie selon les taux de dévelloppement de l'industrie et l'amoltinage de la source
	/**
	 * Calcul du besoin frationné en energie
	 * @param time temps actuel
	 */
	public void computeFractionEnergy(int time) {
		
		int length = supplying.size();
		int fraction = 0;
		int winner = 0;
		int coefTime = 100;
		int j = 0;
		int[] satis = new int[length];
		
		Iterator<Supplying> i = supplying.iterator();
		while (i.hasNext()) {
			Supplying sup = i.next();
			satis[j] = sup.getSatisfaction();
			j++;
		}
		
		// Picks the highest satisfaction; on a tie the earliest supplier stays the winner. With
		// one supplier or none, winner stays 0.
		if (length > 1) {
			for (j=0; j<length-1; j++) {
				if (satis[winner] < satis[j+1])
					winner = j+1;
			}
		}
		
		Iterator<Supplying> ite = supplying.iterator();
		j = 0;
		while (ite.hasNext()) {
			
			Supplying sup = ite.next();
			if (j == winner) {
				sup.setAge(sup.getAge()+coefTime);
				// Only the winner supplies energy: work energy 100 at rate 3 gives 300, and every
				// other supplier gets 0.
				fraction = (int) (computeWorkEnergy() * developmentRate);
			}
			else {fraction = 0;}
			sup.setEnergyNeeded(fraction);
			j++;
		}
		
	}
	
	
	/**
	 *Cette methode permet de faire tous les calcul en une seul appel 
	 */
	@Override
	public void compute(int time) {
		// Satisfaction must be set before the fraction, which reads it to choose the winner.
		computeNewDevelopmentRate();
		computeWorkEnergy();
		computeSatisfaction(time);
		computeFractionEnergy(time);
	}
	
	/**
	 * Acesseur du taux de devellopement
	 * @return taux de devellopement
	 */
	public int getDevelopmentRate() {
		return this.developmentRate;
	}
	
	/**
	 * Accesseur du prix de l'electricité
	 * @return prix de l'electricité
	 */
	public int getSettingPrice() {
		return this.settingPrice;
	}

	
	/**
	 * Cette methode permet de récuperer le message de mise à jour contenant l'energie nécessaire
	 */
	@Override
	public String getDefineMessage() {
		return "industry#update#"+energyNeeded;
	}
	
	/**
	 * Cette methode permet de renvoyer un boolean
	 */
	@Override
	public boolean isIndustry() {
		return true;
	}
	
	/**
	 * Cette methode permet de récuperer l'industrie
	 */
	@Override
	public Industry getIndustry() {
		return this;
	}
	
}
