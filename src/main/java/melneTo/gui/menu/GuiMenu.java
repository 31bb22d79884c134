package melneTo.gui.menu;

import java.awt.EventQueue;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This class displays and manages the menu windows.
 */
public class GuiMenu {

	private MenuListener menuListener;

	private JFrame currentWindow = null;
	private HostDialog hostDialog = null;
	private ConnectServerDialog connectServerDialog = null;
	private SelectGameServerDialog selectGameServerDialog = null;
	private WaitingAllPlayersDialog waitingAllPlayersDialog = null;

	private ImageIcon titleImage;

	/**
	 * Create the menu windows manager and place a listener.
	 * 
	 * @param m
	 *            - the MenuListener which contain the different method to apply
	 *            when the button is pressed
	 */
	public GuiMenu(MenuListener m) {
		this.menuListener = m;
		// The relative path resolves against the working directory. A missing file gives an icon
		// with no image, not an exception.
		titleImage = new ImageIcon("./medias/title.png");
		this.openFirstWindow();
	}

	/**
	 * Open the first window, where the player can choose whether to host or
	 * join a server. This can also be called to reset all the windows and
	 * display a new menu to the player.
	 */
	public void openFirstWindow() {
		if (this.currentWindow != null)
			this.currentWindow.dispose();
		// Use the EventDispatchThread for Swing components
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				FirstDialog dialog = new FirstDialog(menuListener, GuiMenu.this,
						titleImage);
				// currentWindow still points at the disposed window until this Runnable runs on
				// the event thread.
				currentWindow = dialog;
				dialog.start();
			}
		});
	}

	/**
	 * Open the server host window.
	 */
	public void openHostWindow() {
		// Of the open methods, only this one, openFirstWindow, seeGameListScreen and seeGameScreen
		// dispose the previous window.
		if (this.currentWindow != null)
			this.currentWindow.dispose();
		hostDialog = new HostDialog(menuListener, this, true);
		this.currentWindow = this.hostDialog;
		this.hostDialog.start();
	}

	/**
	 * Open the window where you can write the server address and port.
	 */
	public void openConnectServerWindow() {
		// The previous window is left as is; the first dialog hides itself before calling this.
		this.connectServerDialog = new ConnectServerDialog(menuListener, this);
		this.currentWindow = this.connectServerDialog;
		this.connectServerDialog.start();
	}

	/**
	 * Reopen the game list window.
	 */
	public void reopenGameListScreen() {
		// If no list has been built yet, this does nothing.
		if (this.selectGameServerDialog != null)
			this.selectGameServerDialog.setVisible(true);
	}

	/**
	 * Open the window where the player can set the name and parameters of the
	 * game he wishes to create.
	 */
	public void openCreateGameWindow() {
		// The list is hidden, not disposed, so reopenGameListScreen can show it again.
		// currentWindow becomes the host dialog.
		if (selectGameServerDialog != null)
			selectGameServerDialog.setVisible(false);
		hostDialog = new HostDialog(menuListener, this, false);
		currentWindow = hostDialog;
		hostDialog.start();
	}

	/**
	 * Display a connection error and re-allow the player to try to connect
	 * again.
	 * 
	 * @param message
	 *            the message to display to the player
	 */
	public void failServerConnection(String message) {
		// This field is never reset, so the message goes to the most recently created connect
		// dialog. Before one exists, the message is dropped.
		if (connectServerDialog != null)
			connectServerDialog.fail(message);
	}

	/**
	 * Display the reason the server gave for refusing a request of the player, and re-allow the
	 * player to choose a game on the list again.
	 * 
	 * @param message
	 *            the reason to display to the player
	 */
	public void showRefusal(String message) {
		JOptionPane.showMessageDialog(null, message, "refused", JOptionPane.ERROR_MESSAGE);
		if (selectGameServerDialog != null)
			selectGameServerDialog.unlockGameControls();
	}

	/**
	 * Open the window where the player can either create his own game, or see
	 * which games are waiting for more players and join some of them.
	 * 
	 * @param serverName
	 *            the name of the server to display
	 * @param id
	 *            the games identifiers
	 * @param name
	 *            the games names
	 * @param scriptId
	 *            the identifiers of the scripts the players will have to play
	 * @param nbPlayer
	 *            the current number of players in each game
	 * @param nbMaxPlayer
	 *            the maximum capacities of each games
	 * @param startingMoney
	 *            the amount of initial money in each game
	 */
	public void seeGameListScreen(String serverName, Vector<Integer> id,
			Vector<String> name, Vector<Integer> scriptId,
			Vector<Integer> nbPlayer, Vector<Integer> nbMaxPlayer,
			Vector<Integer> startingMoney) {
		if (currentWindow != null)
			currentWindow.dispose();
		selectGameServerDialog = new SelectGameServerDialog(menuListener,
				this, serverName, id, name, scriptId, nbPlayer, nbMaxPlayer,
				startingMoney);
		currentWindow = selectGameServerDialog;
		selectGameServerDialog.start();
	}

	/**
	 * Add a new game to the list to display.
	 * 
	 * @param id
	 *            the game identifier
	 * @param name
	 *            the game name
	 * @param scriptId
	 *            the identifier of the script the players will have to play
	 * @param nbPlayer
	 *            the current number of players in the game
	 * @param nbMaxPlayer
	 *            the maximum capacity of the game
	 * @param startingMoney
	 *            the amount of initial money in the game
	 */
	public void addGameToList(int id, String name, int scriptId, int nbPlayer,
			int nbMaxPlayer, int startingMoney) {
		// Updates that arrive before the list screen exists are ignored. The same applies to
		// delete and modify.
		if (selectGameServerDialog != null) {
			selectGameServerDialog.addGame(id, name, scriptId, nbPlayer,
					nbMaxPlayer, startingMoney);
		}
	}

	/**
	 * Delete a game from the list.
	 * 
	 * @param gameId
	 *            the game identifier
	 */
	public void deleteGameFromList(int gameId) {
		if (selectGameServerDialog != null)
			selectGameServerDialog.deleteGame(gameId);
	}

	/**
	 * Modify a game on the list. The search is performed by using the game
	 * identifier.
	 * 
	 * @param id
	 *            the game identifier
	 * @param name
	 *            the new game name
	 * @param scriptId
	 *            the new script identifier
	 * @param nbPlayer
	 *            the new number of players in the game
	 * @param nbMaxPlayer
	 *            the new maximum capacity of the game
	 * @param startingMoney
	 *            the new amount of initial money in the game
	 */
	public void modifyGameOnList(int id, String name, int scriptId,
			int nbPlayer, int nbMaxPlayer, int startingMoney) {
		if (selectGameServerDialog != null)
			selectGameServerDialog.modifyGame(id, name, scriptId, nbPlayer,
					nbMaxPlayer, startingMoney);
	}

	/**
	 * Open the window to see who are the other available players in the game
	 * and wait for everyone to be here before beginning.
	 * 
	 * @param isGameMaster
	 *            true if this player is the game master
	 * @param playersId
	 *            the identifiers of every players in the game
	 * @param playersName
	 *            the names of every players in the game
	 * @param gameName
	 *            the game name
	 * @param scriptId
	 *            the identifier of the script to play
	 * @param maxPlayer
	 *            the maximum capacity of the game
	 * @param startingMoney
	 *            the amount of initial money of the game
	 */
	public void seeGameScreen(boolean isGameMaster, Vector<Integer> playersId,
			Vector<String> playersName, String gameName, int scriptId,
			int maxPlayer, int startingMoney) {
		if (currentWindow != null)
			currentWindow.dispose();
		// The list dialog may only be hidden while currentWindow is the host dialog, so it is
		// disposed separately.
		if (selectGameServerDialog != null)
			selectGameServerDialog.dispose();
		waitingAllPlayersDialog = new WaitingAllPlayersDialog(menuListener,
				this, isGameMaster, playersId, playersName, gameName, scriptId,
				maxPlayer, startingMoney);
		currentWindow = waitingAllPlayersDialog;
		waitingAllPlayersDialog.start();
	}

	/**
	 * Add a player to the waiting players list.
	 * 
	 * @param playerId
	 *            his identifier
	 * @param playerName
	 *            his name
	 */
	public void addPlayer(int playerId, String playerName) {
		// Player and chat updates are ignored until the waiting screen has been opened.
		if (waitingAllPlayersDialog != null)
			waitingAllPlayersDialog.addPlayer(playerId, playerName);
	}

	/**
	 * Remove a player from the waiting players list.
	 * 
	 * @param playerId
	 *            his identifier
	 */
	public void removePlayer(int playerId) {
		if (waitingAllPlayersDialog != null)
			waitingAllPlayersDialog.removePlayer(playerId);
	}

	/**
	 * Receive a chat message and add it to the chat window.
	 * 
	 * @param fromId
	 *            the identifier of the player who typed it
	 * @param message
	 *            the message to display
	 */
	public void receiveChatMessage(int fromId, String message) {
		if (waitingAllPlayersDialog != null)
			waitingAllPlayersDialog.addChatMessage(fromId, message);
	}

	/**
	 * Only currentWindow is disposed. Windows that were merely hidden, such as the list or the
	 * first dialog, are left untouched.
	 */
	public void close() {
		if (currentWindow != null)
			currentWindow.dispose();
	}
}
