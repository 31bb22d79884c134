/*
 * Runs the game server: run binds the port, accepts sockets and gives each connection a
 * ServerClient thread placed in the first free slot of the clients list, whose index becomes its
 * id. Clients then call back into listGames, joinGame, createGame and deleteClient. Games live in
 * a second slotted list with its own mutex, and lobby clients hear changes through
 * sendMessageToNoGame. Scripts and power station groups are read from local folders once in the
 * constructor. waitStarted lets a caller block until run has tried to bind, and kill sets giveUp
 * and closes the socket so the accept loop ends.
 */
package melneTo.server;

import melneTo.Mutex;
import melneTo.game.ServerGame;
import melneTo.powerStation.PowerStationGroup;
import melneTo.powerStation.PowerStationListener;
import melneTo.powerStation.PowerStationType;

import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class Server extends Thread implements PowerStationListener {

	/**
	 * A value of 0 means no limit; createGame compares it with nbGame.
	 */
	private int maxGame;

	private int maxClient;

	private int port;

	/**
	 * When set, sendInitialization puts each new client straight into game 0 instead of sending
	 * the game list.
	 */
	protected boolean clientMode = false;

	protected ServerSocket serverSocket;

	/**
	 * Indexed by client id. A freed slot inside the list holds null and is reused, while a freed
	 * last slot is removed, so the size can shrink.
	 */
	protected Vector<ServerClient> clients = new Vector<ServerClient>();

	/**
	 * Counts non-null entries, not the list size; this is what maxClient is checked against.
	 */
	protected int nbClient = 0;

	protected Mutex clientsMutex = new Mutex();

	protected Vector<ServerGame> games = new Vector<ServerGame>();

	protected int nbGame = 0;

	protected Mutex gamesMutex = new Mutex();

	/**
	 * Parallel to scriptsFiles: index i gives the name and file of script i, and i is the scriptId
	 * that clients send.
	 */
	protected Vector<String> scriptsNames = new Vector<String>();

	protected Vector<String> scriptsFiles = new Vector<String>();

	protected Mutex mutexWaitingStarted = new Mutex();

	protected Vector<PowerStationGroup> powerStationGroups = new Vector<PowerStationGroup>();

	protected Vector<PowerStationType> powerStationTypes = new Vector<PowerStationType>();

	/**
	 * Set by kill and checked right after accept returns, so a connection arriving during shutdown
	 * is not registered.
	 */
	protected boolean giveUp = false;

	/**
	 * A limit of 0 means no maximum. The start mutex is locked here and released by run only once
	 * it has tried to bind the port.
	 */
	public Server(final int pmaxGame, final int pmaxClient, final int pport) {
		this.maxGame = pmaxGame;
		this.maxClient = pmaxClient;
		this.port = pport;
		System.out.println("Maximum number of game   : " + (pmaxGame == 0 ? "none" : pmaxGame));
		System.out.println("Maximum number of client : " + (pmaxClient == 0 ? "none" : pmaxClient) + "\n");
		loadScripts();
		loadPowerStations();
		mutexWaitingStarted.lock();
	}

	public Server(final int pmaxGame, final int pmaxClient, final int pport, final boolean clientMode) {
		this(pmaxGame, pmaxClient, pport);
		this.clientMode = clientMode;
	}

	protected void loadScripts() {
		final File directoryToScan = new File("./scripts/");
		// a missing folder lists no file
		final File[] files = directoryToScan.isDirectory() ? directoryToScan.listFiles() : new File[0];
		int nbScript = 0;
		for (final File f : files) {
			if (f.isFile()) {
				// Name and file are added together so both lists keep the same indexes; a script
				// whose XML cannot be read still takes a slot, with an empty name.
				scriptsNames.add(getScriptName(f));
				scriptsFiles.add(f.getName());
				nbScript++;
			}
		}
		System.out.println("Scripts list loaded (" + nbScript + " script(s) loaded)\n");
	}

	protected String getScriptName(final File file) {
		final SAXBuilder sxb = new SAXBuilder();
		try {
			Document document = sxb.build(file);
			Element root = document.getRootElement();
			// JDOM returns null here when the root has no name attribute.
			return root.getAttributeValue("name");
		} catch (Exception e) {
			// an unreadable script gets an empty name
		}
		return "";
	}

	public int getNbGame() {
		return nbGame;
	}

	public int getNbClient() {
		return nbClient;
	}

	/**
	 * Lock then unlock at once, so this returns only after run has released the start mutex, once
	 * the port is bound or could not be.
	 */
	public void waitStarted() {
		mutexWaitingStarted.lock();
		mutexWaitingStarted.unlock();
	}

	public void run() {
		try {
			// Success and failure both release the start mutex; otherwise waitStarted would block
			// forever.
			serverSocket = new ServerSocket(port);
			mutexWaitingStarted.unlock();
		} catch (Exception e) {
			System.out.println("/!\\ impossible to run the server on port " + port);
			mutexWaitingStarted.unlock();
			return;
		}
		try {
			System.out.println("Server launched on port " + port + "\n");

			while (true) {
				// Blocks until a connection arrives; when kill closes serverSocket, this throws
				// and the catch below ends the loop.
				final Socket socketClient = serverSocket.accept();
				if (giveUp)
					break;
				// A full server answers with a refuse line and closes the socket without creating
				// a ServerClient.
				if (maxClient != 0 && nbClient >= maxClient) {
					System.out.println("refuse " + socketClient.getInetAddress()
							+ " because the maximum number of client (" + maxClient + ") have been reach.");
					refuseClient(socketClient, "There is too much people here :s ... try another server please ! sorry.");
					continue;
				}
				int i = 0;
				clientsMutex.lock();
				// find the first free slot
				for (; i < clients.size() && clients.elementAt(i) != null; i++) {
				}
				// With slots [c0, null, c2] the loop stops at 1, so the new client gets id 1 and
				// replaces the null; with no gaps, i equals the size and the client is appended.
				final ServerClient client = new ServerClient(i, this, socketClient);
				if (i == clients.size())
					clients.add(client);
				else
					clients.set(i, client);
				nbClient++;
				clientsMutex.unlock();
				System.out.println("client " + client.getClientId() + " connected");
				// Started only after its slot is filled, so the server can reach it by id when it
				// asks for its initialization messages.
				client.start();
			}
		} catch (Exception e) {
			// A closed socket is the expected way out after kill, so only other errors are
			// printed.
			if (!e.getMessage().equalsIgnoreCase("socket closed"))
				e.printStackTrace();
		}
		System.out.println("close really");
	}

	/**
	 * Scripts are sent first, then either the game list or, in client mode, an attempt to join
	 * game 0.
	 */
	public void sendInitialization(final int clientId) {
		listScripts(clientId);
		if (clientMode) {
			joinGame(clientId, 0);
		} else {
			listGames(clientId);
		}
	}

	public void listGames(final int clientId) {
		String allGames = "";
		String separator = "";
		gamesMutex.lock();
		// Only games not yet started are listed, joined by ';'; with none, just the prefix is
		// sent.
		for (int i = 0; i < games.size(); i++) {
			if (games.elementAt(i) != null && !games.elementAt(i).isStarted()) {
				allGames += separator + games.elementAt(i).getLineDefinition();
				separator = ";";
			}
		}
		gamesMutex.unlock();
		clients.elementAt(clientId).sendMessage("gameList#" + allGames);
	}

	public void listScripts(final int clientId) {
		String mess = "scriptList#";
		String sep = "";
		// Names are joined by ',' in index order, so a name's position in the list is its
		// scriptId.
		for (int i = 0; i < scriptsNames.size(); i++) {
			mess += sep + scriptsNames.elementAt(i);
			sep = ",";
		}
		clients.elementAt(clientId).sendMessage(mess);
	}

	public void sendMessageToNoGame(final String message) {
		clientsMutex.lock();
		for (int i = 0; i < clients.size(); i++) {
			// A client with a player is in a game and does not receive lobby updates.
			if (clients.elementAt(i) != null && !clients.elementAt(i).hasAGame()) {
				clients.elementAt(i).sendMessage(message);
			}
		}
		clientsMutex.unlock();
	}

	public void joinGame(final int clientId, final int gameId) {
		// The bounds and null checks cover ids sent by the client; the lobby gets the game's new
		// line only when addPlayer accepts the player.
		if (gameId >= 0 && gameId < games.size() && games.elementAt(gameId) != null
				&& games.elementAt(gameId).addPlayer(clients.elementAt(clientId))) {
			sendMessageToNoGame("gameListUpdate#" + games.elementAt(gameId).getLineDefinition());
		}
	}

	public void createGame(final int clientId, final String gameName, final int scriptId, final int money,
			final int maxPlayer) {
		// nbGame counts live games, so deleteGame frees room for new ones.
		if (maxGame != 0 && nbGame >= maxGame) {
			System.out.println(
					"refuse to create a new game because the maximum number of game (" + nbGame + ") have been reach.");
			clients.elementAt(clientId).sendMessage("impossible#Too many games already created here :s ... sorry");
			return;
		}
		// An out-of-range script or money under 100 ends the call with no reply, unlike the two
		// other refusals.
		if (scriptId < 0 || scriptId >= scriptsNames.size())
			return;
		if (money < 100)
			return;
		if (maxPlayer < 2) {
			clients.elementAt(clientId).sendMessage("impossible#Must be able to host at least two players !");
			return;
		}
		int i = 0;
		gamesMutex.lock();
		// find the first free slot
		for (; i < games.size() && games.elementAt(i) != null; i++) {
		}
		// The game takes slot index i as its id, the same scheme as client slots.
		final ServerGame game = new ServerGame(this, i, gameName, scriptId, money, maxPlayer);
		game.addPlayer(clients.elementAt(clientId));
		sendMessageToNoGame("gameListNew#" + game.getLineDefinition());
		if (i == games.size())
			games.add(game);
		else
			games.set(i, game);
		nbGame++;
		gamesMutex.unlock();
	}

	private void refuseClient(final Socket client, final String message) {
		try {
			final PrintStream out = new PrintStream(client.getOutputStream());
			out.println("#refuse#" + message);
			client.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void deleteClient(final int clientId) {
		clientsMutex.lock();
		if (clientId >= 0 && clientId < clients.size() && clients.elementAt(clientId) != null) {

			// Only the last entry is removed; earlier slots become null so the other clients keep
			// their indexes as ids.
			if (clientId == clients.size() - 1)
				clients.remove(clientId);
			else
				clients.set(clientId, null);
			nbClient--;
		}
		clientsMutex.unlock();
	}

	public void deleteGame(final int gameId) {
		if (gameId >= 0 && gameId < games.size() && games.elementAt(gameId) != null) {
			final ServerGame game = games.elementAt(gameId);
			if (gameId == games.size() - 1)
				games.remove(gameId);
			else
				games.set(gameId, null);
			nbGame--;
			// A game not yet started still shows in lobby lists, so waiting clients are told its
			// id to drop it.
			if (!game.isStarted())
				setGameInvisible(gameId);
			game.delete();
		}
	}

	public void setGameInvisible(final int gameId) {
		sendMessageToNoGame("gameListDel#" + gameId);
	}

	public void sendGameStart() {

	}

	public String getScriptFileName(final int scriptId) {
		return scriptsFiles.elementAt(scriptId);
	}

	public void kill() {
		// giveUp is set before the socket closes, so an accept that still returns ends the loop;
		// then each remaining client socket is closed.
		giveUp = true;
		try {
			System.out.println("close");
			serverSocket.close();
			for (int i = 0; i < clients.size(); i++) {
				if (clients.elementAt(i) != null) {
					clients.elementAt(i).kill();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isClientMode() {
		return clientMode;
	}

	public void loadPowerStations() {
		final File directoryToScan = new File("./power stations/");
		// a missing folder lists no file
		final File[] files = directoryToScan.isDirectory() ? directoryToScan.listFiles() : new File[0];
		int nbGroup = 0;
		for (final File f : files) {
			if (f.isFile()) {
				System.out.println(f.getName());
				// The group id counts only regular files, so ids match positions in
				// powerStationGroups.
				powerStationGroups.add(new PowerStationGroup(nbGroup, this, f));
				nbGroup++;
			}
		}
	}

	public void addPowerStationType(final PowerStationType pst) {
		// Ids follow insertion order, so a type's id is its index in powerStationTypes.
		pst.setId(powerStationTypes.size());
		powerStationTypes.add(pst);
	}

	public PowerStationGroup getPowerStationGroupFromName(final String name) {
		for (int i = 0; i < powerStationGroups.size(); i++) {
			if (powerStationGroups.elementAt(i).getName().equals(name))
				return powerStationGroups.elementAt(i);
		}
		// Returned when no group has the given name.
		return null;
	}

	public String getAllPowerStationGroupsDefinition() {
		String def = "";
		for (int i = 0; i < powerStationGroups.size(); i++) {
			// Each group line starts with a newline, so a non-empty result begins with one, and no
			// groups give an empty string.
			def += "\nnewPowerGroup#" + powerStationGroups.elementAt(i).getNetworkDefinition();
		}
		return def;
	}
}
