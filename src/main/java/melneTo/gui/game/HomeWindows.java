/*
 * Opens a modal game window with a weather/time strip, a column of four navigation toggle buttons,
 * a Buildings area, an Informations list and a right-hand pane, all filled with fixed placeholder
 * content. initComponents creates the widgets, builds one GroupLayout each for the weather strip,
 * the button column and the content pane, then packs the dialog. The four toggle handlers clear
 * the other three buttons, so clicks alone never leave more than one selected. start schedules the
 * dialog to be shown on the Swing event dispatch thread.
 */
package melneTo.gui.game;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * A modal JDialog. Every widget is a field so that the action handlers can change buttons other
 * than the one clicked.
 */
public class HomeWindows extends JDialog {
	private GameListener gameListener;
	
    /**
     * The owner is Swing's shared hidden frame, which goes away with its last window. Because the
     * dialog is modal, setVisible(true) blocks its caller until the dialog closes.
     */
    public HomeWindows(GameListener g) {
		// The cast selects the JDialog(Frame, boolean) constructor; a bare null would match
		// several overloads and not compile.
		super((JFrame) null, true);
		gameListener = g;
		// Builds all widgets and layouts here, before the caller can call start.
		initComponents();
    
    }

    /**
     * Creates every widget first, then sets fonts and texts, then builds the layouts, and packs
     * last. The layouts refer to the fields, so the creation block must come before them.
     */
    private void initComponents() {

        jPanelWeather = new JPanel();
        jLabelDay = new JLabel();
        jLabelHour = new JLabel();
        jSlider1 = new JSlider();
        jLabel1 = new JLabel();
        jLabelWind = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jPanel4 = new JPanel();
        jToggleButtonHome = new JToggleButton();
        jToggleButtonStatistics = new JToggleButton();
        jToggleButtonResearch = new JToggleButton();
        jToggleButtonBuild = new JToggleButton();
        jScrollPane1 = new JScrollPane();
        jList1 = new JList<>();
        jLabel4 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jScrollPane3 = new JScrollPane();

        // Closing the window disposes it and releases its native resources, which also ends the
        // modal wait in setVisible.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Energy Tycoon");
        // The pack call at the end of initComponents resizes the dialog to its layout's preferred
        // size, so only the 0,0 position of these bounds lasts.
        setBounds(new Rectangle(0, 0, 1280, 1024));
        setForeground(Color.white);

        // A 1-px black border with rounded corners (the true argument), the same style later used
        // on the toggle buttons.
        jPanelWeather.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));

        jLabelDay.setFont(new Font("Century Schoolbook L", Font.PLAIN, 18)); // NOI18N
        jLabelDay.setText("day 21");

        jLabelHour.setFont(new Font("Century Schoolbook L", Font.PLAIN, 18)); // NOI18N
        jLabelHour.setText("21:37");

        // The slider is for display only; disabling it keeps the user from dragging it.
        jSlider1.setEnabled(false);

        jLabel1.setFont(new Font("Century Schoolbook L", Font.PLAIN, 18)); // NOI18N
        jLabel1.setText("Spring");

        jLabelWind.setFont(new Font("Century Schoolbook L", Font.PLAIN, 14)); // NOI18N
        jLabelWind.setText("50 km/h");

        jLabel2.setFont(new Font("Century Schoolbook L", Font.PLAIN, 18)); // NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Spoum");

        jLabel3.setFont(new Font("Century Schoolbook L", Font.PLAIN, 18)); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("1234");

        GroupLayout jPanelWeatherLayout = new GroupLayout(jPanelWeather);
        jPanelWeather.setLayout(jPanelWeatherLayout);
        // Left to right: day and hour 18 px apart, then a column where jLabel1 ("Spring", after 26
        // px) overlaps a row made of the slider (112 px), a stretchable gap of at least 187 px and
        // the wind label (58 px) with 199 px after it. Last comes a non-resizable column holding
        // jLabel2 and jLabel3.
        jPanelWeatherLayout.setHorizontalGroup(
            jPanelWeatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelWeatherLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelDay)
                .addGap(18, 18, 18)
                .addComponent(jLabelHour)
                .addGroup(jPanelWeatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelWeatherLayout.createSequentialGroup()
                        .addGap(26, 26, 26)
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelWeatherLayout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 187, Short.MAX_VALUE)
                        .addComponent(jLabelWind, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                        .addGap(199, 199, 199)))
                .addGroup(jPanelWeatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanelWeatherLayout.createSequentialGroup()
                        .addGap(53, 53, 53)
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanelWeatherLayout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addGap(23, 23, 23))))
        );
        // Day and hour sit 27 px below the top, baseline-aligned and 30 px tall. The other items
        // hang from the bottom edge: jLabel1 and jLabel3 share a row, and under it the wind/slider
        // row ends 26 px above the border while jLabel2 ends at the container gap.
        jPanelWeatherLayout.setVerticalGroup(
            jPanelWeatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelWeatherLayout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addGroup(jPanelWeatherLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelDay, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelHour, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(44, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanelWeatherLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelWeatherLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE)
                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelWeatherLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanelWeatherLayout.createSequentialGroup()
                        .addGroup(jPanelWeatherLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabelWind, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(26, 26, 26))
                    .addGroup(jPanelWeatherLayout.createSequentialGroup()
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );

        jToggleButtonHome.setFont(new Font("Century Schoolbook L", Font.PLAIN, 24)); // NOI18N
        // Home starts selected, so exactly one of the four buttons is selected when the window
        // opens.
        jToggleButtonHome.setSelected(true);
        jToggleButtonHome.setText("Home");
        jToggleButtonHome.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
        jToggleButtonHome.setFocusPainted(false);
        // Each anonymous listener only forwards to a private handler below, so the behaviour lives
        // in those handlers.
        jToggleButtonHome.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButtonHomeActionPerformed(evt);
            }
        });

        jToggleButtonStatistics.setFont(new Font("Century Schoolbook L", Font.PLAIN, 24)); // NOI18N
        jToggleButtonStatistics.setText("Statistics");
        jToggleButtonStatistics.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
        jToggleButtonStatistics.setFocusPainted(false);
        jToggleButtonStatistics.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButtonStatisticsActionPerformed(evt);
            }
        });

        jToggleButtonResearch.setFont(new Font("Century Schoolbook L", Font.PLAIN, 24)); // NOI18N
        jToggleButtonResearch.setText("Research");
        jToggleButtonResearch.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
        jToggleButtonResearch.setFocusPainted(false);
        jToggleButtonResearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButtonResearchActionPerformed(evt);
            }
        });

        jToggleButtonBuild.setFont(new Font("Century Schoolbook L", Font.PLAIN, 24)); // NOI18N
        jToggleButtonBuild.setText("Build");
        jToggleButtonBuild.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));
        jToggleButtonBuild.setFocusPainted(false);
        jToggleButtonBuild.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButtonBuildActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // All four buttons share one column: at least their default width, 132 px preferred, and
        // they stretch with the panel.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jToggleButtonHome, GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
            .addComponent(jToggleButtonBuild, GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
            .addComponent(jToggleButtonResearch, GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
            .addComponent(jToggleButtonStatistics, GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
        );
        // Stacked as Home, Build, Statistics, Research, each 111 px high. This differs from the
        // order in which the buttons are set up; the on-screen order is decided only here.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(jToggleButtonHome, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jToggleButtonBuild, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jToggleButtonStatistics, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jToggleButtonResearch, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The scroll panes get no border, so only the list's titled line border shows.
        jScrollPane1.setBorder(null);

        jList1.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(0, 0, 0), 1, true), "Informations"));
        // A fixed model of seven placeholder strings. getElementAt indexes the array directly, and
        // JList asks only for indexes 0 to getSize() - 1, which is 0 to 6 here.
        jList1.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5", "Item 6", "Item 7" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jScrollPane1.setViewportView(jList1);

        jLabel4.setFont(new Font("Century Schoolbook L", Font.PLAIN, 24)); // NOI18N
        jLabel4.setText("Buildings");

        jScrollPane2.setBorder(null);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The left block holds the button column beside the Buildings label and jScrollPane2 (714
        // px). Below them are the weather strip and the information list, in a non-resizable
        // parallel group so both take the block's width. jScrollPane3 fills the rest on the right,
        // 337 px preferred and free to grow.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 714, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4)))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING)
                        .addComponent(jPanelWeather, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE))
        );
        // On the left, top to bottom: the weather strip at its preferred height, then the
        // Buildings label over jScrollPane2 (437 px preferred, growing) beside the button column,
        // then the 135 px information list. jScrollPane3 runs the full height on the right, 724 px
        // preferred.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelWeather, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE))
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE))
            .addComponent(jScrollPane3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 724, Short.MAX_VALUE)
        );

        // Sizes the dialog to the preferred sizes given in the layouts above; these, not the
        // earlier setBounds, decide the opening size.
        pack();
    }

    /**
     * Clearing the other three buttons makes the four act as one exclusive group. A click on the
     * already-selected button toggles it off before this runs, so afterwards no button is
     * selected.
     */
    private void jToggleButtonStatisticsActionPerformed(ActionEvent evt) {
        jToggleButtonBuild.setSelected(false);
        jToggleButtonHome.setSelected(false);
        jToggleButtonResearch.setSelected(false);
    }

    /**
     * Same rule, with Build as the button that keeps its state.
     */
    private void jToggleButtonBuildActionPerformed(ActionEvent evt) {
        jToggleButtonStatistics.setSelected(false);
        jToggleButtonHome.setSelected(false);
        jToggleButtonResearch.setSelected(false);
    }

    /**
     * Same rule, with Home as the button that keeps its state.
     */
    private void jToggleButtonHomeActionPerformed(ActionEvent evt) {
        jToggleButtonBuild.setSelected(false);
        jToggleButtonStatistics.setSelected(false);
        jToggleButtonResearch.setSelected(false);
    }

    /**
     * Same rule, with Research as the button that keeps its state.
     */
    private void jToggleButtonResearchActionPerformed(ActionEvent evt) {
        jToggleButtonBuild.setSelected(false);
        jToggleButtonHome.setSelected(false);
        jToggleButtonStatistics.setSelected(false);
    }
    
    /**
     * invokeLater queues the call on the event dispatch thread and returns at once, so start does
     * not wait for the modal dialog to close; the blocking setVisible(true) runs later on that
     * thread.
     */
    public void start() {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                HomeWindows.this.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabelDay;
    private JLabel jLabelHour;
    private JLabel jLabelWind;
    private JList jList1;
    private JPanel jPanel4;
    private JPanel jPanelWeather;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JSlider jSlider1;
    private JToggleButton jToggleButtonBuild;
    private JToggleButton jToggleButtonHome;
    private JToggleButton jToggleButtonResearch;
    private JToggleButton jToggleButtonStatistics;
    // End of variables declaration
}
