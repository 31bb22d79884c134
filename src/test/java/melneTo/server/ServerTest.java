/*
 * Speaks the server's protocol through plain sockets, with no client code in between. Each Peer
 * sends '#'-separated commands and reads lines until one has the prefix it wants, skipping the
 * others. The tests cover creating, joining, chatting, starting and building; the game and client
 * limits; leaving lobbies and started games; a station's pollution figure; and input the server
 * must survive. Each test starts its own server on a free port, and stop kills it.
 */
package melneTo.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import melneTo.TestSupport;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The lonely server's protocol, spoken by plain sockets as ServerClient reads it.
 */
public class ServerTest {

	private Server server;

	/**
	 * The server's port, which Peer connects to.
	 */
	private int port;

	@After
	public void stop() {
		server.kill();
	}

	/**
	 * The first argument limits games and the second clients, as
	 * refusalsAndAnEndedGameFreesItsPlace shows with 1 and 2.
	 */
	private void start(int maxGame, int maxClient) throws Exception {
		port = TestSupport.freePort();
		server = TestSupport.startServer(port, maxGame, maxClient);
	}

	/** One connected client: its requests, and the server's lines read until one is looked for. */
	private class Peer {
		final Socket socket;
		final BufferedReader in;
		final PrintStream out;

		Peer() throws Exception {
			socket = new Socket("localhost", port);
			// The read timeout makes a missing line fail the test with an exception after ten
			// seconds, rather than block until the test timeout.
			socket.setSoTimeout(10000);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			// Autoflush sends each println at once.
			out = new PrintStream(socket.getOutputStream(), true);
		}

		/**
		 * Lines without the prefix are dropped for good, so a later next cannot find them; the
		 * order of next calls has to follow the order in which the server sends.
		 */
		String next(String prefix) throws Exception {
			String line;
			while ((line = in.readLine()) != null)
				if (line.startsWith(prefix))
					return line;
			throw new AssertionError("no " + prefix);
		}

		/** Waits until listGames shows the game, so that its creation has ended. */
		void listed(int gameId) throws Exception {
			String games;
			do {
				out.println("listGames");
				// Prefixing ';' makes the search match only whole ids at the start of an entry:
				// ";1," does not match an entry ";11,...".
				games = ";" + next("gameList#").substring("gameList#".length());
			} while (!games.contains(";" + gameId + ","));
		}

		String join(int gameId) throws Exception {
			// Joining before the creation has ended could fail, so the game must show in the list
			// first.
			listed(gameId);
			out.println("joinGame#" + gameId);
			return next("joinGame#");
		}
	}

	@Test(timeout = 60000)
	public void gameIsCreatedJoinedPlayedAndBuiltIn() throws Exception {
		start(0, 0);
		Peer master = new Peer();
		Peer other = new Peer();
		// Every connection first receives the game list, which is read here so that later reads
		// start after it.
		master.next("gameList#");
		other.next("gameList#");
		master.out.println("createGame#First#0#500#4");
		// The creator gets player id 0 and the game entry with 1 of 4 players and 500 starting
		// money.
		assertEquals("joinGame#0#0,First,0,1,4,500,", master.next("joinGame#"));
		assertEquals("gameListNew#0,First,0,1,4,500", other.next("gameListNew#"));
		// The joiner gets id 1, the game now at 2 players, and the players already there as
		// "id$name".
		assertEquals("joinGame#1#0,First,0,2,4,500,0$game master", other.join(0));
		assertEquals("newPlayer#1$player 1", master.next("newPlayer#"));

		other.out.println("chatMessage#hello");
		// The chat line reaches the sender as well, tagged with the sender's id 1.
		assertEquals("chatMessage#1#no#hello", master.next("chatMessage#"));
		assertEquals("chatMessage#1#no#hello", other.next("chatMessage#"));

		master.out.println("startGame");
		master.next("initGame");
		// The Wind Machine group is expected among the first two newPowerGroup lines.
		String wind = master.next("newPowerGroup#");
		if (!wind.contains("Wind Machine"))
			wind = master.next("newPowerGroup#");
		master.next("newPowerGroupAvailable#");
		master.next("startGame");
		assertEquals("playerInfo#500", master.next("playerInfo#"));
		assertTrue(master.next("gameInfo#").startsWith("gameInfo#0#"));

		// The group id is field 1 of the line, and the last argument is 1.
		master.out.println("build#" + wind.split("#")[1] + "#1");
		assertTrue(master.next("newPowerStation#").startsWith("newPowerStation#0#"));
		other.next("gameInfo#1#");
	}

	@Test(timeout = 60000)
	public void refusalsAndAnEndedGameFreesItsPlace() throws Exception {
		// One game and two clients at most.
		start(1, 2);
		Peer master = new Peer();
		Peer other = new Peer();
		master.next("gameList#");
		other.next("gameList#");
		// The third connection is refused as soon as it opens.
		assertEquals("#refuse#There is too much people here :s ... try another server please ! sorry.",
				new Peer().next("#refuse#"));

		master.out.println("createGame#Solo#0#500#1");
		assertEquals("impossible#Must be able to host at least two players !", master.next("impossible#"));
		master.out.println("createGame#First#0#500#2");
		// Waiting until First is listed ensures Second is refused by the game limit and not by a
		// race with First's creation.
		other.listed(0);
		other.out.println("createGame#Second#0#500#2");
		assertEquals("impossible#Too many games already created here :s ... sorry", other.next("impossible#"));

		master.out.println("leaveGame");
		assertEquals("gameListDel#0", other.next("gameListDel#"));
		other.out.println("createGame#Second#0#500#2");
		// Once the master leaves, First is removed, the limit frees up, and Second takes game id 0
		// again.
		assertEquals("joinGame#0#0,Second,0,1,2,500,", other.next("joinGame#"));
	}

	@Test(timeout = 60000)
	public void aJoinerAfterAMiddlePlayerLeftGetsItsOwnReply() throws Exception {
		start(0, 0);
		Peer[] peers = { new Peer(), new Peer(), new Peer(), new Peer() };
		for (Peer peer : peers)
			peer.next("gameList#");
		peers[0].out.println("createGame#Four#0#500#4");
		peers[1].join(0);
		peers[2].join(0);
		peers[1].out.println("leaveGame");
		assertEquals("quitPlayer#1", peers[0].next("quitPlayer#"));
		// Ids are not reused within a game: after player 1 left, the newcomer gets id 3, and the
		// player list, joined by '/', holds 0 and 2.
		assertTrue(peers[3].join(0).startsWith("joinGame#3#0,Four,0,3,4,500,0$game master/2$"));
		assertTrue(peers[2].next("newPlayer#").startsWith("newPlayer#3$"));
	}

	@Test(timeout = 60000)
	public void leavingAStartedGameLeavesTheListsAsTheyAre() throws Exception {
		start(0, 0);
		Peer watcher = new Peer();
		Peer master = new Peer();
		Peer other = new Peer();
		watcher.next("gameList#");
		master.next("gameList#");
		other.next("gameList#");
		master.out.println("createGame#A#0#500#4");
		other.join(0);
		master.out.println("startGame");
		// Starting a game removes it from the list that the others see.
		assertEquals("gameListDel#0", watcher.next("gameListDel#"));
		other.out.println("leaveGame");
		// Leaving a started game sends the leaver back the game list.
		other.next("gameList#");
		other.out.println("createGame#B#0#500#4");
		// The prefix "gameList" matches gameList#, gameListNew# and gameListDel#, so this equality
		// shows the watcher got no other list line before B appeared.
		assertEquals("gameListNew#1,B,0,1,4,500", watcher.next("gameList"));
	}

	@Test(timeout = 60000)
	public void aNewNuclearStationPollutesByItsGeneration() throws Exception {
		start(0, 0);
		Peer master = new Peer();
		// Connecting also sends the script names, and a script's index in that list is the number
		// createGame takes.
		List<String> scripts = Arrays.asList(master.next("scriptList#").substring("scriptList#".length()).split(","));
		master.out.println("createGame#N#" + scripts.indexOf("Green Valley") + "#500#4");
		master.next("joinGame#");
		master.out.println("startGame");
		String nuclear = master.next("newPowerGroup#");
		if (!nuclear.contains("Nuclear Station"))
			nuclear = master.next("newPowerGroup#");
		master.next("startGame");
		master.out.println("build#" + nuclear.split("#")[1] + "#1");
		master.next("newPowerStation#");
		// 500 + 500 * (5 * generation 1) / 16, at use rate 0 and nearly no age
		assertEquals("powerStation#update#0#0#656", master.next("powerStation#update#"));
	}

	@Test(timeout = 60000)
	public void aTakenPortAFreedIdAndABadNumberLeaveTheServerUsable() throws Exception {
		start(0, 1);
		// A second server on the port the first already holds; the first must still serve below.
		Server second = new Server(0, 0, port);
		second.start();
		second.waitStarted();
		// Deletes an id that belongs to no connected client.
		server.deleteClient(3);
		Peer bad = new Peer();
		bad.next("gameList#");
		// A game id that is not a number makes the server close this connection, so readLine
		// returns null.
		bad.out.println("joinGame#first");
		assertNull(bad.in.readLine());
		// With maxClient 1, a new peer gets the list rather than a refusal, so the closed
		// connection no longer counts.
		new Peer().next("gameList#");
	}
}
