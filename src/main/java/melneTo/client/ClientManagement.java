package melneTo.client;

import melneTo.Main;
import melneTo.customer.Customer;
import melneTo.game.ClientGame;
import melneTo.gui.game.GameListener;
import melneTo.gui.menu.GuiMenu;
import melneTo.gui.menu.MenuListener;
import melneTo.player.PhysicPlayer;
import melneTo.powerStation.PowerStation;
import melneTo.powerStation.PowerStationGroup;
import melneTo.powerStation.PowerStationType;
import melneTo.server.Server;

import java.util.List;
import java.util.Vector;

/**
 * Cette classe gère l'interface entre l'affichage et le controleur 
 * du coté d'un Client
 *
 */
public class ClientManagement implements MenuListener, GameListener {

	/**
	 * Menu graphique
	 */
	protected GuiMenu guiMenu;
	
	/**
	 * Client connecté au serveur
	 */
	protected Client client;
	
	/**
	 * Serveur local, lorsque l'on héberge la partie
	 */
	protected Server server;
	
	
	/**
	 * Joueur
	 */
	protected PhysicPlayer player;
	
	
	/**
	 * Tous les scripts
	 */
	protected String[] scripts = null;
	
    ClientGame game;
	
	
	/**
	 * Affiche le menu
	 */
	public void startMenu() {
		
		guiMenu = new GuiMenu(this);
		
		
	}
	
	/**
	 * Cette methode permet de quitter le menu
	 */
	@Override
	public void quitMenu() {
		
		
	}
	
	/**
	 * Cette methode permet de recupérer la liste des scripts
	 * @return un tableau de String, contenant tous les scripts utilisable
	 */
	@Override
	public String[] getScripts() {
		return scripts;
	}
	
	/**
	 * Cette methode permet de recupérer la liste des scripts utilisable
	 * @return un vecteur de String, contenant tous les scripts
	 */
	@Override
	public Vector<String> getLocalScripts() {
		return Main.loadScripts();
 	}
	
	/**
	 * Cette methode est un acesseur pour rejoindre un serveur dit distant
	 * @param server le nom du serveur
	 * @param port le port associé
	 */
	@Override
	public void joinServer(String server, int port) {
		client = new Client(this, guiMenu, server, port);
		client.start();
		
	}

	/**
	 * Cette methode permet de quitter la connection au serveur
	 */
	@Override
	public void giveUpConnection() {
		if(client != null) {
			client.giveUpConnection();
		}
		// The reference is cleared even when there was no client, so every sending method needs a
		// new joinServer before use.
		client = null;
	}
	
	/**
	 * Cette methode permet de demarrer un serveur sur une machine
	 * @param gameName nom de la partie différent de celui du serveur
	 * @param scriptId id du script
	 * @param startingMoney argent de base
	 * @param maxPlayer joueur maximum sur le serveur
	 * @param port le port choisi
	 */	
	@Override
	public void runServer(String gameName, int scriptId, int startingMoney, int maxPlayer, int port) {
		// The host starts its own server and waits until it is started before connecting, so the
		// local join below has something to connect to.
		server = new Server(1,maxPlayer,port,true);
		server.start();
		server.waitStarted();
		
		//Se connecter
		joinServer("localhost", port);
		// Blocks until the connection is up, because the createGame message below is sent over
		// this client.
		client.waitConnection();

		createDistantGame(gameName, scriptId, startingMoney, maxPlayer);
	}
	
	/**
	 * Cette methode acesseur permet de rejoindre une partie 
	 * @param gameId id associé a la partie
	 */
	@Override
	public void joinGame(int gameId) {
		// Requires a prior joinServer; client is null before that and after giveUpConnection.
		client.sendMessage("joinGame#"+gameId);
	}
	
	/**
	 * Cette methode permet de créer une partie , seulement quand on est le créateur et le serveur
	 * @param gameName name de la partie
	 * @param scriptId id du script 
	 * @param startingMoney argent de base
	 * @param maxPlayer le nombre de joueur maximum autorisé
	 */
	@Override
	public void createDistantGame(String gameName, int scriptId, int startingMoney, int maxPlayer) {
		
		System.out.println("createGame#"+gameName+"#"+scriptId+"#"+startingMoney+"#"+maxPlayer);
		// Fields are separated by '#', so the name is expected to contain no '#'; e.g.
		// "createGame#Demo#2#5000#4".
		client.sendMessage("createGame#"+gameName+"#"+scriptId+"#"+startingMoney+"#"+maxPlayer);
		
	}
	
	/**
	 * Cette methode permet de quitter une partie 
	 */
	@Override
	public void quitGame() {
		client.sendMessage("quitGame");
	}
	
	/**
	* Cette methode permet de démarrer une partie , seulement quand on est le créateur et le serveur
	*/
	@Override
	public void startGame() {
		client.sendMessage("startGame");
	}

	/**
	 * Cette methode permet d'envoyer un message de chat au serveur
	 * @param message le message donnée par le controleur
	 */
	@Override
	public void sendChatMessage(String message) {
		client.sendMessage("chatMessage#"+message);
		
	}
	
	/**
	 * Cette methode mutateur permet de changer la liste des scripts
	 * @param scripts les scripts disponibles
	 */	
	public void setScripts(String[] scripts) {
		this.scripts = scripts;
	}

	//Le client a décidé de quitter la partie
	/**
	 * Cette methode permet de quitter le jeu 
	 */
	@Override
	public void leaveGame() {
		if(client != null) {
			client.leaveGame();

			//Tuer le serveur
			if(server != null) {
				server.kill();
				guiMenu.openHostWindow();
			}
		}
	}

	//Le client a décidé de quitter le serveur
	/**
	 * Cette methode permet de quitter le serveur 
	 */
	@Override
	public void leaveServer() {
		if(client != null) {
			client.leaveServer();
		}
	}

	
	/**
	 * Cette methode permet la déconnection
	 */
	public void lostConnection() {
		// Without a local server the menu goes back to the first window; with one, this loss only
		// clears the server reference, so a later loss opens the first window.
		if(server == null) {
			guiMenu.openFirstWindow();
		}else {
			server = null;
		}
	}
	
	/**
	 * Cette methode acesseur permet de récuperer toutes 
	 * les centrales (PowerStation) d'un joueur spécifique
	 */
	@Override
	public List<PowerStation> getAllStations() {
		// Requires createPhysicPlayer to have been called; player is null until then.
		return player.getAllStations();
	}
	
	/**
	 * Cette methode acesseur permet de récuperer tous 
	 * les types de centrales disponible pour un joueur spécifique
	 * @param groupId id du groupe de centrales
	 */	
	@Override
	public List<PowerStationType> getAllAvailablePowerStationType(int groupId) {
		return player.getAllAvailablePowerStationType(groupId);
	}
	
	/**
	 * Cette methode retourne un joueur du type phisique
	 */
	public PhysicPlayer createPhysicPlayer() {
		player = new PhysicPlayer();
		return player;
	}
	
	/**
	 * Cette methode acesseur permet de récuperer les groupes de centrales disponibles pour un joueur
	 */	
	@Override
	public List<PowerStationGroup> getAllGroupsAvailable() {
		return player.getAllAvailablePowerStationGroup();
	}

	/**
	 * Cette methode acesseur permet la récuperation des clients 
	 */
	@Override
	public Vector<Customer> getAllCustomers() {
		// Returns null until setGame has been called with a game.
		if(game != null)
			return game.getAllCustomers();
		return null;
	}

	
	/**
	 * Cette methode mutateur permet de changer une partie du jeu
	 * @param game la nouvelle partie
	 */
	public void setGame(ClientGame game) {
		this.game = game;		
	}
	
	/**
	 * Cette methode permet de construire une centrale 
	 * @param psg le groupe auquel on veut ajouter une centrale
	 * @param generation la génération de la centrale
	 */	
	@Override
	public void buildPowerStation(PowerStationGroup psg, int generation) {
		// For group 3 and generation 2 this sends "build#3#2".
		client.sendMessage("build#"+psg.getId()+"#"+generation);
		
	}

	/**
	 * Cette methode permet de recuperer la partie
	 */
	@Override
	public ClientGame getGame() {
		return game;
	}
}
