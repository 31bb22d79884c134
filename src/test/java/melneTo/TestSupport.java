package melneTo;

import static org.junit.Assert.fail;

import melneTo.client.ClientManagement;
import melneTo.gui.menu.ConnectServerDialog;
import melneTo.gui.menu.FirstDialog;
import melneTo.gui.menu.HostDialog;
import melneTo.gui.menu.SelectGameServerDialog;
import melneTo.server.Server;

import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/**
 * Drives the program as a player does: real windows under Xvfb, buttons clicked and fields typed
 * on the event thread, against a real server on loopback.
 */
public final class TestSupport {

	private static final List<ClientManagement> players = new ArrayList<ClientManagement>();

	public static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** A lonely server, as Main starts it, once it listens. */
	public static Server startServer(int port, int maxGame, int maxClient) {
		Server server = new Server(maxGame, maxClient, port);
		server.start();
		server.waitStarted();
		return server;
	}

	/** Reads a field of any visibility, declared in the object's class or above. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the super class
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	public static <T> T onEdt(Callable<T> c) throws Exception {
		if (EventQueue.isDispatchThread())
			return c.call();
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		EventQueue.invokeAndWait(() -> {
			try {
				result.set(c.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null)
			throw error.get();
		return result.get();
	}

	/** Polls on the event thread until the value is neither null nor false. */
	public static <T> T waitFor(Callable<T> c) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			T v = onEdt(c);
			if (v != null && !Boolean.FALSE.equals(v))
				return v;
			if (System.currentTimeMillis() > end)
				fail("timed out");
			Thread.sleep(50);
		}
	}

	public static void click(Object window, String button) throws Exception {
		AbstractButton b = field(window, button);
		onEdt(() -> {
			b.doClick();
			return null;
		});
	}

	public static void type(Object window, String textField, String text) throws Exception {
		JTextComponent t = field(window, textField);
		onEdt(() -> {
			t.setText(text);
			return null;
		});
	}

	/** The player's menu window of the given class, once it shows. */
	public static <T extends Window> T window(ClientManagement player, Class<T> type) throws Exception {
		Object menu = field(player, "guiMenu");
		return waitFor(() -> {
			for (Field f : menu.getClass().getDeclaredFields()) {
				f.setAccessible(true);
				Object w = f.get(menu);
				if (type.isInstance(w) && ((Window) w).isShowing())
					return type.cast(w);
			}
			return null;
		});
	}

	/** A new player clicks Join a server, then Connect! to the port on this machine. */
	public static ClientManagement connect(int port) throws Exception {
		ClientManagement player = new ClientManagement();
		players.add(player);
		player.startMenu();
		click(window(player, FirstDialog.class), "jButtonJoin");
		ConnectServerDialog connect = window(player, ConnectServerDialog.class);
		type(connect, "jTextFieldAddress", "localhost");
		type(connect, "jTextFieldPort", Integer.toString(port));
		click(connect, "jButtonConnect");
		return player;
	}

	/** Create Game on the list, then Play => with the given name and maximum players. */
	public static void create(ClientManagement player, String name, int maxPlayers) throws Exception {
		click(window(player, SelectGameServerDialog.class), "jButtonCreateGame");
		HostDialog host = window(player, HostDialog.class);
		type(host, "jTextFieldGameName", name);
		type(host, "jTextFieldStartingMoney", "500");
		type(host, "jTextFieldMaximumPlayers", Integer.toString(maxPlayers));
		click(host, "jButtonPlay");
	}

	/** Selects the row showing the named game, then Join Game =>. */
	public static void join(ClientManagement player, String name) throws Exception {
		SelectGameServerDialog list = window(player, SelectGameServerDialog.class);
		JTable table = field(list, "jTableListGames");
		int row = waitFor(() -> {
			for (int i = 0; i < table.getRowCount(); i++)
				if (name.equals(table.getValueAt(i, 0)))
					return i;
			return null;
		});
		onEdt(() -> {
			table.setRowSelectionInterval(row, row);
			return null;
		});
		click(list, "jButtonJoinGame");
	}

	/**
	 * Closes the message dialogs that have shown for a while, as a player reads before clicking
	 * OK, and returns the text of one of them. A dialog closed at once could be hidden before its
	 * thread starts to wait on it, and that thread would then wait for ever.
	 */
	private static String closeReadDialogs() {
		String text = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				JRootPane root = ((JDialog) w).getRootPane();
				Object shown = root.getClientProperty("shown");
				if (shown == null)
					root.putClientProperty("shown", System.currentTimeMillis());
				else if (System.currentTimeMillis() - (Long) shown > 300) {
					w.dispose();
					text = ((JOptionPane) root.getContentPane().getComponent(0)).getMessage().toString();
				}
			}
		}
		return text;
	}

	/** Waits for a message dialog, closes it and returns its text. */
	public static String dismissDialog() throws Exception {
		return waitFor(TestSupport::closeReadDialogs);
	}

	/** Closes every message dialog until the condition holds. */
	public static void dismissDialogsUntil(Callable<Boolean> condition) throws Exception {
		waitFor(() -> {
			closeReadDialogs();
			return condition.call();
		});
	}

	/**
	 * Makes the players of a test ignore their server from now on, so that what it tells them
	 * when it stops shows no dialog in the next test; then disposes every window the test left,
	 * without closing events.
	 */
	public static void disposeAll() throws Exception {
		for (ClientManagement player : players)
			player.giveUpConnection();
		players.clear();
		onEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
	}
}
