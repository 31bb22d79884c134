/*
 * Serves one connected socket on its own thread: run opens the streams, asks the server for the
 * lobby messages, then reads lines and dispatches each by its first '#'-separated field to the
 * Server or to the player. Whether player is set decides which commands apply: joining and
 * creating need none, while build, leave, start and chat need one. When the stream ends or fails,
 * the player is deleted and the server slot released.
 */
package melneTo.server;

import melneTo.player.NetworkServerPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

public class ServerClient extends Thread {

	protected Socket socket;

	protected Server server;

	/**
	 * Created in run, so sendMessage works only after the thread has started.
	 */
	protected PrintStream out;

	/**
	 * Index of this client's slot in the server's clients list.
	 */
	protected int clientId;

	protected NetworkServerPlayer player = null;

	protected int gameId = -1;

	protected String clientName = "guest";

	public ServerClient(final int clientId, final Server server, final Socket socket) {
		this.socket = socket;
		this.server = server;
		this.clientId = clientId;
	}

	public int getClientId() {
		return clientId;
	}

	/**
	 * Having a player is what marks the client as being in a game.
	 */
	public boolean hasAGame() {
		if (player != null)
			return true;
		return false;
	}

	public void setPlayer(final NetworkServerPlayer p) {
		player = p;
	}

	public void run() {
		try {
			final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			// out must exist before sendInitialization, which sends through it.
			out = new PrintStream(socket.getOutputStream());
			sendInitialization();
			while (true) {
				final String message = in.readLine();
				// A null line means the peer closed the stream; player and slot are released as in
				// the error path.
				if (message == null) {
					if (player != null)
						player.delete();
					server.deleteClient(clientId);
					break;
				}
				System.out.println("mess : " + message);
				// "createGame#Duel#0#500#4" splits into five fields and creates a game with script
				// 0, 500 money and four players; a wrong field count skips every branch, so the
				// line is ignored.
				final String[] messList = message.split("#");
				if (messList.length > 0) {
					if (messList[0].equals("listGames")) {
						server.listGames(clientId);
					} else if (messList[0].equals("listScripts")) {
						server.listScripts(clientId);
					} else if (messList[0].equals("setName") && messList.length == 2) {
						clientName = messList[1];
					} else if (messList[0].equals("joinGame") && messList.length == 2) {
						// A client already in a game cannot join or create another.
						if (player == null) {
							final int gameId = Integer.parseInt(messList[1]);
							server.joinGame(clientId, gameId);
						}
					} else if (messList[0].equals("createGame") && messList.length == 5) {
						if (player == null) {
							final String gameName = messList[1];
							final int scriptId = Integer.parseInt(messList[2]);
							final int money = Integer.parseInt(messList[3]);
							final int maxPlayer = Integer.parseInt(messList[4]);
							server.createGame(clientId, gameName, scriptId, money, maxPlayer);
						}
					} else if (messList[0].equals("build") && messList.length == 3) {
						if (player != null) {
							final int groupId = Integer.parseInt(messList[1]);
							final int generation = Integer.parseInt(messList[2]);
							player.buildPowerStation(groupId, generation);
						}
					} else if (messList[0].equals("leaveGame")) {
						if (player != null) {
							// The player is cleared before the lobby is resent, so hasAGame is
							// false and lobby updates reach this client again.
							player.delete();
							player = null;
							server.sendInitialization(clientId);
						}
					} else if (messList[0].equals("startGame")) {
						if (player != null) {
							player.startGame();
						}
					} else if (messList[0].equals("chatMessage") && messList.length == 2) {
						if (player != null) {
							player.receiveMessage(messList[1]);
						}
					}
				}
			}
		} catch (Exception e) {
			// A reset or closed socket is a normal end. Any other error, such as a field that is
			// not a number, is printed; both get the same cleanup as a null line, and the socket
			// is closed.
			if (!"Connection reset".equals(e.getMessage()) && !"socket closed".equalsIgnoreCase(e.getMessage()))
				e.printStackTrace();
			if (player != null)
				player.delete();
			server.deleteClient(clientId);
			kill();
		}
	}

	public void sendMessage(final String message) {
		out.println(message);
	}

	public String getClientName() {
		return clientName;
	}

	public void sendInitialization() {
		server.sendInitialization(clientId);
	}

	public void setClientName(final String name) {
		clientName = name;
		// Unlike the setName command, which only stores the name, this also sends it back to the
		// client.
		sendMessage("setName#" + name);
	}

	public void sendError(final String error, final String message) {
		sendMessage("err#" + error + "#" + message);
	}

	public void kill() {
		try {
			socket.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
