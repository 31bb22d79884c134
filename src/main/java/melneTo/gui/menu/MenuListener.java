package melneTo.gui.menu;

import java.util.Vector;

/**
 * Callbacks from the menu windows to the part of the game that owns the network and game state.
 */
public interface MenuListener {
	//This method is called when the game is closed
	public void quitMenu();
	//These methods return the list of scripts available
	//The first is a String list from the client side, and the second is a Vector list from the server side 
	public String[] getScripts();
	/**
	 * Indexes in both script lists are used as script ids, so their order matters to the windows
	 * that show them.
	 */
	public Vector<String> getLocalScripts();

	//These methods are called when the player wants to access the server
    public void joinServer(final String serverIP, final int port);
	public void giveUpConnection();
	
	//This method is called when the player hosts a server
	public void runServer(final String gameName, final int scriptId, final int startingMoney, final int maximumPlayers, final int port);
	
	//These methods are called when the player has chosen to create or join a game
    public void joinGame(final int gameId);
	/**
	 * Takes no port: the game is created on the server the player is already connected to.
	 */
	public void createDistantGame(String gameName, int scriptId, int startingMoney, int maximumPlayers);
	//This method is called when the server of the game has closed and the player gets back to the menu
	public void quitGame();
	//This method is called when a game is launched 
	public void startGame();
	//This method is called when a client leaves a server 
	public void leaveServer();
	
	//This method is called when a message is entered in will be send to other players
	public void sendChatMessage(String message);
	//This method is called when the player leave the game he was in
	public void leaveGame(); 
}
