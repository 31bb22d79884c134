/*
 * Base frame for the menu screens. It keeps menuListener and guiMenu for subclasses and makes
 * closing the window call quitMenu and end the process. It also gives subclasses fixed frame
 * settings, a 720x600 size reset, and a start method that shows the frame on the event dispatch
 * thread.
 */
package melneTo.gui.menu;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public abstract class MenuWindow extends JFrame {

	protected MenuListener menuListener;
	protected GuiMenu guiMenu;

	public MenuWindow(MenuListener _menuListener, GuiMenu _guiMenu) {
		super();
		menuListener = _menuListener;
		guiMenu = _guiMenu;

		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				menuListener.quitMenu();
				System.exit(0);
			}
		});
	}

	protected void initComponents() {
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Energy Tycoon");
        setBounds(new Rectangle(350, 100, 720, 600));
        setResizable(false);        
	}
	
	protected void setSize() {
		setSize(720,600);
	}
	
	public void start() {
		EventQueue.invokeLater(
				new Runnable() {
			@Override
			public void run() {
				MenuWindow.this.setVisible(true);
			}
		});
	}
}
