/*
 * Exercises the menu windows through real ClientManagement players on loopback. Before each test a
 * server starts on a fresh free port. The tests cover connecting and going back, an unreachable
 * server, a client reading a line it cannot parse, the live game list, refusals with the server's
 * reasons, leaving lobbies, lobby chat, and a game hosted from the client itself. Windows are
 * found by polling the players' menu on the event thread. Message dialogs are read and closed by
 * dismissDialog. After each test the players give up their connection before the server is killed.
 */
package melneTo.client;

import static melneTo.TestSupport.click;
import static melneTo.TestSupport.connect;
import static melneTo.TestSupport.create;
import static melneTo.TestSupport.dismissDialog;
import static melneTo.TestSupport.field;
import static melneTo.TestSupport.join;
import static melneTo.TestSupport.type;
import static melneTo.TestSupport.waitFor;
import static melneTo.TestSupport.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import melneTo.TestSupport;
import melneTo.gui.menu.ConnectServerDialog;
import melneTo.gui.menu.FirstDialog;
import melneTo.gui.menu.HostDialog;
import melneTo.gui.menu.SelectGameServerDialog;
import melneTo.gui.menu.WaitingAllPlayersDialog;
import melneTo.server.Server;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The menu windows, played by several players against a real server on loopback.
 */
public class MenuTest {

	/**
	 * A port found free just before the server binds it; refusedRequestsShowTheServersReason
	 * reuses it for a second server.
	 */
	private int port;

	private Server server;

	@Before
	public void start() throws Exception {
		port = TestSupport.freePort();
		// Limits of 0 and 0, the same as the other tests that connect several players and create
		// several games.
		server = TestSupport.startServer(port, 0, 0);
	}

	@After
	public void stop() throws Exception {
		// Cutting the players loose first keeps the server's stop from opening dialogs in the next
		// test.
		TestSupport.disposeAll();
		server.kill();
	}

	/**
	 * Waits until the player's game list dialog shows, then returns its table.
	 */
	private static JTable table(ClientManagement player) throws Exception {
		return field(window(player, SelectGameServerDialog.class), "jTableListGames");
	}

	/**
	 * Joins column 0 and column 2 of each row as "name count;". One game A with its creator alone
	 * gives "A 1;", and "B 1;" turns into "B 2;" once one more player joins B.
	 */
	private static String rows(JTable table) {
		String rows = "";
		for (int i = 0; i < table.getRowCount(); i++)
			rows += table.getValueAt(i, 0) + " " + table.getValueAt(i, 2) + ";";
		return rows;
	}

	/**
	 * The lobby's player list; the tests show it leaves out the master, holding 0 entries once the
	 * only joiner has left.
	 */
	private static JList players(ClientManagement player) throws Exception {
		return field(window(player, WaitingAllPlayersDialog.class), "jListPlayers");
	}

	@Test(timeout = 60000)
	public void joinServerThenBackAndAnUnreachableServer() throws Exception {
		ClientManagement player = connect(port);
		SelectGameServerDialog list = window(player, SelectGameServerDialog.class);
		// The label holds two spaces between "Server" and the address.
		assertEquals("Server  localhost:" + port, ((JLabel) field(list, "jLabelServerName")).getText());
		click(list, "jButtonBack");

		click(window(player, FirstDialog.class), "jButtonJoin");
		ConnectServerDialog connect = window(player, ConnectServerDialog.class);
		type(connect, "jTextFieldAddress", "localhost");
		// A port that was just found free and then released has nothing listening on it, so the
		// connection fails.
		type(connect, "jTextFieldPort", Integer.toString(TestSupport.freePort()));
		click(connect, "jButtonConnect");
		assertTrue(dismissDialog().startsWith("impossible to join the server localhost on port "));
		JButton button = field(connect, "jButtonConnect");
		// The Connect! button must be enabled with its label back before it is used again.
		waitFor(() -> button.isEnabled() && "Connect!".equals(button.getText()));
		type(connect, "jTextFieldPort", "");
		// The click is queued rather than run through onEdt, because the message dialog it opens
		// blocks the event thread, and invokeAndWait would not return until dismissDialog closed
		// it.
		EventQueue.invokeLater(button::doClick);
		// With an empty port field the message ends in "..." where the port number stood.
		assertEquals("impossible to join the server localhost on port ...", dismissDialog());
		waitFor(() -> button.isEnabled() && "Connect!".equals(button.getText()));
		click(connect, "jButtonBack");
		window(player, FirstDialog.class);
	}

	@Test(timeout = 60000)
	public void aMessageTheClientCannotReadEndsTheConnection() throws Exception {
		// A bare ServerSocket stands in for the server, so that the test decides which lines the
		// client reads.
		try (ServerSocket other = new ServerSocket(0)) {
			ClientManagement player = connect(other.getLocalPort());
			Socket socket = other.accept();
			PrintStream out = new PrintStream(socket.getOutputStream(), true);
			// An empty game list is enough to bring up the list dialog.
			out.println("gameList#");
			window(player, SelectGameServerDialog.class);
			// A game id that is not a number: the client goes back to FirstDialog and closes its
			// socket, so the read below hits end of stream.
			out.println("gameListDel#first");
			window(player, FirstDialog.class);
			assertEquals(-1, socket.getInputStream().read());
		}
	}

	@Test(timeout = 60000)
	public void listFollowsTheServerAndJoinTakesTheSelectedGame() throws Exception {
		ClientManagement watcher = connect(port);
		JTable watching = table(watcher);
		ClientManagement a = connect(port);
		create(a, "A", 4);
		// Each wait compares the whole table, so rows in the wrong order or too many rows keep it
		// polling.
		waitFor(() -> rows(watching).equals("A 1;"));
		ClientManagement b = connect(port);
		create(b, "B", 4);
		waitFor(() -> rows(watching).equals("A 1;B 1;"));
		click(window(a, WaitingAllPlayersDialog.class), "jButtonPlay");
		// Once A is played it leaves the list.
		waitFor(() -> rows(watching).equals("B 1;"));

		SelectGameServerDialog list = window(watcher, SelectGameServerDialog.class);
		// No row is selected, so Join Game must leave the buttons and the table enabled.
		click(list, "jButtonJoinGame");
		assertTrue(((JButton) field(list, "jButtonCreateGame")).isEnabled());
		assertTrue(((JButton) field(list, "jButtonJoinGame")).isEnabled());
		assertTrue(watching.isEnabled());

		join(connect(port), "B");
		waitFor(() -> rows(watching).equals("B 2;"));
		join(watcher, "B");
		assertEquals("Game : B", ((JLabel) field(window(watcher, WaitingAllPlayersDialog.class), "jLabel1")).getText());
		JList players = players(b);
		// B's creator sees two other players: the newcomer and the watcher.
		waitFor(() -> players.getModel().getSize() == 2);
	}

	@Test(timeout = 60000)
	public void refusedRequestsShowTheServersReason() throws Exception {
		server.kill();
		// The second server takes maxGame 1, so a second game is refused below.
		server = TestSupport.startServer(port, 1, 0);
		ClientManagement master = connect(port);
		click(window(master, SelectGameServerDialog.class), "jButtonCreateGame");
		HostDialog empty = window(master, HostDialog.class);
		type(empty, "jTextFieldStartingMoney", "");
		JButton play = field(empty, "jButtonPlay");
		// Queued for the same reason as in the first test: the local message dialog blocks the
		// event thread until it is closed.
		EventQueue.invokeLater(play::doClick);
		// The empty money field is caught by the client itself, before anything is sent.
		assertEquals("Starting money and maximum players must be numbers.", dismissDialog());
		waitFor(() -> play.isEnabled());
		click(empty, "jButtonBack");
		create(master, "Solo", 1);
		// A game for one player is refused by the server; the host dialog stays open, so Back is
		// clicked on it.
		assertEquals("Must be able to host at least two players !", dismissDialog());
		click(window(master, HostDialog.class), "jButtonBack");
		// Duo becomes the one game this server allows.
		create(master, "Duo", 2);
		window(master, WaitingAllPlayersDialog.class);

		ClientManagement other = connect(port);
		create(other, "Other", 2);
		assertEquals("Too many games already created here :s ... sorry", dismissDialog());
		click(window(other, HostDialog.class), "jButtonBack");
		// Other joins Duo, which then holds both of the players Duo allows.
		join(other, "Duo");
		window(other, WaitingAllPlayersDialog.class);
		ClientManagement third = connect(port);
		join(third, "Duo");
		// A third player is refused, and the list must end up usable again, with its buttons and
		// table enabled.
		assertEquals("There is too much people here ! sorry :s", dismissDialog());
		SelectGameServerDialog list = window(third, SelectGameServerDialog.class);
		waitFor(() -> ((JButton) field(list, "jButtonJoinGame")).isEnabled()
				&& ((JButton) field(list, "jButtonCreateGame")).isEnabled() && table(third).isEnabled());
	}

	@Test(timeout = 60000)
	public void playersWhoLeftALobbyCreateAndJoinAgain() throws Exception {
		ClientManagement master = connect(port);
		create(master, "G", 4);
		ClientManagement player = connect(port);
		join(player, "G");
		// Back from the lobby removes the joiner, and the master's list empties.
		click(window(player, WaitingAllPlayersDialog.class), "jButtonBack");
		JList players = players(master);
		waitFor(() -> players.getModel().getSize() == 0);
		join(player, "G");
		window(player, WaitingAllPlayersDialog.class);

		click(window(master, WaitingAllPlayersDialog.class), "jButtonBack");
		// The master's Back ends the game, and the joiner is told so.
		assertEquals("Game master end the game :s sorry ...", dismissDialog());
		// The roles swap to show that both players can create and join again.
		create(player, "H", 4);
		window(player, WaitingAllPlayersDialog.class);
		join(master, "H");
		window(master, WaitingAllPlayersDialog.class);
	}

	@Test(timeout = 60000)
	public void lobbyChatShowsEveryMessageAndTheLobbyGoesOn() throws Exception {
		ClientManagement master = connect(port);
		create(master, "Chat", 4);
		ClientManagement player = connect(port);
		join(player, "Chat");
		WaitingAllPlayersDialog masterLobby = window(master, WaitingAllPlayersDialog.class);
		WaitingAllPlayersDialog playerLobby = window(player, WaitingAllPlayersDialog.class);
		// Six messages each are sent alternately, twelve in all.
		for (int i = 0; i < 6; i++) {
			type(masterLobby, "jTextFieldChatMessage", "from master " + i);
			click(masterLobby, "jButtonSend");
			type(playerLobby, "jTextFieldChatMessage", "from player " + i);
			click(playerLobby, "jButtonSend");
		}
		for (WaitingAllPlayersDialog lobby : new WaitingAllPlayersDialog[] { masterLobby, playerLobby }) {
			JList chat = field(lobby, "jListChatBox");
			// Both boxes must hold all twelve messages and be scrolled to the last one, index 11.
			waitFor(() -> chat.getModel().getSize() == 12 && chat.getLastVisibleIndex() == 11);
		}
		// The prefix depends on the reader: the master sees its own message as "you", and the
		// player sees it as "game master".
		assertEquals("you : from master 0", ((JList) field(masterLobby, "jListChatBox")).getModel().getElementAt(0));
		assertEquals("game master : from master 0", ((JList) field(playerLobby, "jListChatBox")).getModel().getElementAt(0));

		ClientManagement third = connect(port);
		join(third, "Chat");
		JList players = players(master);
		waitFor(() -> players.getModel().getSize() == 2);
		click(masterLobby, "jButtonPlay");
		// Play must open a game window for all three players, including the one that joined after
		// the chat.
		for (ClientManagement each : new ClientManagement[] { master, player, third })
			waitFor(() -> {
				Window game = field(field(each, "client"), "guiGame");
				return game != null && game.isShowing();
			});
	}

	@Test(timeout = 60000)
	public void hostedGameTakesClientsAndBackStopsItsServer() throws Exception {
		// The port the client will host on.
		int hostPort = TestSupport.freePort();
		ClientManagement host = new ClientManagement();
		host.startMenu();
		click(window(host, FirstDialog.class), "jButtonHost");
		HostDialog hostDialog = window(host, HostDialog.class);
		type(hostDialog, "jTextFieldPort", Integer.toString(hostPort));
		// Play in the host dialog starts a server inside this client and opens the host's lobby.
		click(hostDialog, "jButtonPlay");
		WaitingAllPlayersDialog lobby = window(host, WaitingAllPlayersDialog.class);

		ClientManagement player = connect(hostPort);
		// Connecting to the hosted port goes straight to the lobby of the hosted game, called "LOL
		// Game", without a game list.
		assertEquals("Game : LOL Game", ((JLabel) field(window(player, WaitingAllPlayersDialog.class), "jLabel1")).getText());
		JList players = players(host);
		waitFor(() -> players.getModel().getSize() == 1);

		click(lobby, "jButtonBack");
		// Back from the host's lobby returns it to the host dialog.
		window(host, HostDialog.class);
		// the player may first be told that the game master ended the game
		TestSupport.dismissDialogsUntil(() -> {
			Window w = field(field(player, "guiMenu"), "currentWindow");
			return w instanceof FirstDialog && w.isShowing();
		});
		// Binding the port again throws, and so fails the test, unless Back stopped the hosted
		// server and freed the port.
		new ServerSocket(hostPort).close();
	}
}
