/*
 * Checks the two starts of Main.main that open a client window: with no arguments a FirstDialog
 * offering host and join, and with --help a GuiGame whose Build and Home toggles swap what the
 * center scroll pane shows. Each test snapshots the open windows before calling main, so that only
 * a window main opened counts as its result.
 */
package melneTo;

import static melneTo.TestSupport.field;
import static melneTo.TestSupport.onEdt;
import static melneTo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import melneTo.gui.game.GuiGame;
import melneTo.gui.menu.FirstDialog;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

import org.junit.After;
import org.junit.Test;

/**
 * The starts of Main other than the lonely server.
 */
public class MainTest {

	/**
	 * Disposes every window main opened, so that none stays up for the tests that run later in the
	 * same JVM.
	 */
	@After
	public void close() throws Exception {
		TestSupport.disposeAll();
	}

	/**
	 * Polls through waitFor on the event thread; returning null keeps polling until a showing
	 * window of the type appears that was not in the snapshot.
	 */
	private static <T extends Window> T newWindow(List<Window> before, Class<T> type) throws Exception {
		return waitFor(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && !before.contains(w))
					return type.cast(w);
			return null;
		});
	}

	@Test(timeout = 60000)
	public void clientOpensTheFirstWindow() throws Exception {
		List<Window> before = Arrays.asList(Window.getWindows());
		Main.main(new String[0]);
		FirstDialog first = newWindow(before, FirstDialog.class);
		assertEquals("Host a game", ((JButton) field(first, "jButtonHost")).getText());
		assertEquals("Join a server", ((JButton) field(first, "jButtonJoin")).getText());
	}

	@Test(timeout = 60000)
	public void helpOpensAnEmptyGameWindow() throws Exception {
		List<Window> before = Arrays.asList(Window.getWindows());
		Main.main(new String[] { "--help" });
		GuiGame game = newWindow(before, GuiGame.class);
		JScrollPane center = field(game, "jScrollPaneCenter");
		// The click and the count run in one event-thread call, so the count is read right after
		// the click. Under --help the build list has no station groups.
		assertEquals(0, onEdt(() -> {
			((JToggleButton) field(game, "jToggleButtonBuild")).doClick();
			return game.getBuildListPanel().getComponentCount();
		}).intValue());
		assertEquals(game.getBuildListPanel(), center.getViewport().getView());
		// Home is clicked the same way, so the view below is read only once the click has run.
		onEdt(() -> {
			((JToggleButton) field(game, "jToggleButtonHome")).doClick();
			return null;
		});
		assertEquals(field(game, "jPanelPowerStations"), center.getViewport().getView());
	}
}
