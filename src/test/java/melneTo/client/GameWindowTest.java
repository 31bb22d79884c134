/*
 * Plays two real clients against a server on a free port. Before each test, the master creates
 * "Game" for four players and a second player joins. Only once the joiner's lobby shows does the
 * master click Play, and both game windows are then awaited. The tests read labels, click buttons
 * and type into those windows through reflection. They check the header, a built station, the
 * chat, and the return to the list when the master leaves. After each test, disposeAll makes the
 * players ignore the server before it is killed, so the server's stop raises no dialog.
 */
package melneTo.client;

import static melneTo.TestSupport.click;
import static melneTo.TestSupport.connect;
import static melneTo.TestSupport.create;
import static melneTo.TestSupport.dismissDialog;
import static melneTo.TestSupport.field;
import static melneTo.TestSupport.join;
import static melneTo.TestSupport.onEdt;
import static melneTo.TestSupport.type;
import static melneTo.TestSupport.waitFor;
import static melneTo.TestSupport.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import melneTo.TestSupport;
import melneTo.gui.game.ChatBoxPanel;
import melneTo.gui.game.GuiGame;
import melneTo.gui.game.PowerStationGroupPanel;
import melneTo.gui.game.PowerStationPanel;
import melneTo.gui.menu.SelectGameServerDialog;
import melneTo.gui.menu.WaitingAllPlayersDialog;
import melneTo.server.Server;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The game window of two players after Play!, on a real server.
 */
public class GameWindowTest {

	/**
	 * Started fresh for each test and killed after it.
	 */
	private Server server;

	/**
	 * The master's game window, read once in setup.
	 */
	private GuiGame masterWindow;

	private GuiGame playerWindow;

	/**
	 * The player who created "Game" and clicked Play.
	 */
	private ClientManagement master;

	private ClientManagement player;

	/**
	 * The client's guiGame is null until a game starts and may not show yet; returning null in
	 * either case makes waitFor retry.
	 */
	private static GuiGame gameWindow(ClientManagement player) throws Exception {
		return waitFor(() -> {
			GuiGame game = field(field(player, "client"), "guiGame");
			return game != null && game.isShowing() ? game : null;
		});
	}

	@Before
	public void play() throws Exception {
		int port = TestSupport.freePort();
		server = TestSupport.startServer(port, 0, 0);
		master = connect(port);
		create(master, "Game", 4);
		player = connect(port);
		join(player, "Game");
		// Waiting for the joiner's lobby means the join was accepted before Play is clicked, so
		// both players are in the game when it starts.
		window(player, WaitingAllPlayersDialog.class);
		click(window(master, WaitingAllPlayersDialog.class), "jButtonPlay");
		masterWindow = gameWindow(master);
		playerWindow = gameWindow(player);
	}

	@After
	public void stop() throws Exception {
		// The players stop listening first, so killing the server below shows them no message.
		TestSupport.disposeAll();
		server.kill();
	}

	/**
	 * Reads the label on the event thread, as Swing state must be read there.
	 */
	private static String text(Object panel, String label) throws Exception {
		return onEdt(() -> ((JLabel) field(panel, label)).getText());
	}

	@Test(timeout = 60000)
	public void headerCitiesAndBuiltStationsFollowTheServer() throws Exception {
		Object header = masterWindow.getHeaderPanel();
		// 500 Sp is the starting money that create typed, and nothing has been spent yet.
		waitFor(() -> text(header, "jLabelMoney").equals("500 Sp") && text(header, "jLabelCurrentDate").startsWith("Day 0"));
		waitFor(() -> text(header, "jLabelTotalEnergy").equals("0"));
		// The first city's population is noted and then awaited to change, which shows that server
		// updates reach the window.
		Object city = ((java.awt.Container) field(masterWindow, "jPanelCustomers")).getComponent(0);
		String population = text(city, "jLabelPopulationValue");
		waitFor(() -> !text(city, "jLabelPopulationValue").equals(population));

		click(masterWindow, "jToggleButtonBuild");
		// Picks the group whose generation table shows "200" in column 1 of its first row; that
		// group is the one built from.
		List<PowerStationGroupPanel> groups = field(masterWindow.getBuildListPanel(), "panels");
		PowerStationGroupPanel wind = null;
		for (PowerStationGroupPanel group : groups)
			if (((JTable) field(group, "jTable")).getValueAt(0, 1).equals("200"))
				wind = group;
		JTable generations = field(wind, "jTable");
		onEdt(() -> {
			// Build uses the selected row, so the first generation is selected first.
			generations.setRowSelectionInterval(0, 0);
			return null;
		});
		click(wind, "jButtonBuild");
		// Waits until the client has recorded the station the server created, before switching
		// back to Home.
		waitFor(() -> master.getAllStations().size() == 1);
		click(masterWindow, "jToggleButtonHome");
		List<PowerStationPanel> stations = field(field(masterWindow, "jPanelPowerStations"), "panels");
		String built = text(stations.get(0), "jLabelBuiltDateValue");
		assertTrue(built, built.matches("Day \\d\\d, (Spring|Winter), year 01"));
		// A station that has just been built has a renovation date equal to its built date.
		assertEquals(built, text(stations.get(0), "jLabelRenovationDateValue"));
	}

	@Test(timeout = 60000)
	public void chatReachesEveryPlayersMessagesBox() throws Exception {
		ChatBoxPanel masterChat = field(masterWindow, "jPanelChatBox");
		ChatBoxPanel playerChat = field(playerWindow, "jPanelChatBox");
		// The master sends with the Send button, and the player sends by pressing Enter below, so
		// both ways are covered.
		type(masterChat, "jTextFieldChatMessage", "hello");
		click(masterChat, "jButtonChatSend");
		JTextField field = field(playerChat, "jTextFieldChatMessage");
		onEdt(() -> {
			field.setText("bye");
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			return null;
		});
		for (ChatBoxPanel chat : new ChatBoxPanel[] { masterChat, playerChat }) {
			JList box = field(chat, "jListMessageBox");
			// Both boxes must hold the two messages, with the list scrolled so that index 1, the
			// last message, is visible.
			waitFor(() -> box.getModel().getSize() == 2 && box.getLastVisibleIndex() == 1);
			assertEquals("mess : hello", box.getModel().getElementAt(0));
			assertEquals("mess : bye", box.getModel().getElementAt(1));
			// The renderer draws this message in black.
			Component cell = onEdt(() -> box.getCellRenderer().getListCellRendererComponent(box, "mess : bye", 1, false, false));
			assertEquals(new Color(0, 0, 0), cell.getForeground());
		}
	}

	@Test(timeout = 60000)
	public void whenTheGameMasterLeavesTheOthersAreBackOnTheList() throws Exception {
		master.leaveServer();
		// The first message dialog read must be the notice that the master ended the game.
		assertEquals("Game master end the game :s sorry ...", dismissDialog());
		// the master's own reader may be told too before its socket is gone
		TestSupport.dismissDialogsUntil(() -> {
			Window w = field(field(player, "guiMenu"), "currentWindow");
			return w instanceof SelectGameServerDialog && w.isShowing() && !playerWindow.isDisplayable();
		});
		// The player can create a new game at once, so the server and the client's menu are both
		// usable again.
		create(player, "Again", 4);
		window(player, WaitingAllPlayersDialog.class);
	}
}
