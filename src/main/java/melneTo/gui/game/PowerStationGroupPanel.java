/*
 * Shows one power station group as a titled box holding the group's icon, a read-only table of the
 * station types the game listener reports as available for that group, and a Build button. The
 * table is filled once, during construction, in the order of the returned list. A left mouse press
 * on the table calls the build list panel reached through guiGame, passing this panel, and
 * unselectAll clears this table's selection on request. Build turns the selected row into a
 * generation number and hands it, with the group, to the game listener.
 */
package melneTo.gui.game;

import melneTo.powerStation.PowerStationGroup;
import melneTo.powerStation.PowerStationType;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Panel that contain the power station type available for the group
 */
@SuppressWarnings("serial")
public class PowerStationGroupPanel extends JPanel
{
    /**
     * Source of the available types shown in the table, and receiver of build requests.
     */
    private GameListener        gameListener;

    /**
     * Used only to reach the build list panel when the table is pressed.
     */
    private GuiGame         guiGame;
    /**
     * Supplies the border title, the icon and the id used to query the available types.
     */
    private PowerStationGroup   powerStationGroup;

    //Components
    private JButton jButtonBuild;
    private JLabel  jLabelImage;
    private JScrollPane jScrollPane;
    private JTable      jTable;
    /**
     * Built from a single snapshot of the available types and never refreshed here, so types that
     * become available later only appear in a newly created panel.
     */
    private DefaultTableModel tableModel;

    /**
     * Creates new form PowerStationGroupPanel
     */
    public PowerStationGroupPanel(GameListener gameListener, GuiGame guiGame, PowerStationGroup powerStationGroup) 
    {
        this.gameListener = gameListener;
        this.guiGame = guiGame;
        this.powerStationGroup = powerStationGroup;

        // initComponents reads the group and the listener, so both fields must be assigned before
        // this call.
        initComponents();
    }

    private void initComponents() 
    {
        jLabelImage = new JLabel();
        jScrollPane = new JScrollPane();
        jTable = new JTable();
        jButtonBuild = new JButton();

        this.setBorder(BorderFactory.createTitledBorder(null, powerStationGroup.getName(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.PLAIN, 14)));

        jLabelImage.setIcon(powerStationGroup.getIcon());

        //Table
        List<PowerStationType> list = gameListener.getAllAvailablePowerStationType( powerStationGroup.getId() );
        // One row per available type, with four text columns matching the header below; an empty
        // list gives a table with headers and no rows.
        String[][] allGeneration = new String[list.size()][4];

        //Type
        int i = 0;
        for(PowerStationType pst : list)
        {
            allGeneration[i][0] = Integer.toString(pst.getGeneration());
            allGeneration[i][1] = Integer.toString(pst.getBasicProduction());
            allGeneration[i][2] = Integer.toString(pst.getConstructionTime());
            // The price gets a " Sp" suffix, so a price of 50 shows as "50 Sp".
            allGeneration[i][3] = pst.getPrice() + " Sp";

            i++;
        }
        tableModel = new DefaultTableModel(allGeneration, new String [] {"Generation", "Production", "Construction Time", "Price"})
                        {
                            // No cell can be edited, so the table serves only to pick a row.
                            @Override
                            public boolean isCellEditable(int row, int col)
                            { 
                                return false;
                            } 
                        };

        jTable.setModel(tableModel);
        // Single selection keeps getSelectedRow unambiguous for the Build button.
        jTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jTable.addMouseListener( new MouseListener() 
        {
            public void mouseEntered(MouseEvent me) {}
            public void mouseExited(MouseEvent me) {}
            public void mousePressed(MouseEvent me) 
            {
                // Only the left button triggers the hook, and it fires on press rather than on
                // click or release.
                if(me.getButton() == MouseEvent.BUTTON1 )
                {
                    jTableActionPerformed();
                }
            }
            public void mouseReleased(MouseEvent me) {}
            public void mouseClicked(MouseEvent me) {}
        });
        jScrollPane.setViewportView(jTable);

        //Button
        jButtonBuild.setText("Build");
        jButtonBuild.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                jButtonBuildActionPerformed();
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the image sits left of the table, whose scroll pane prefers 438 pixels and
        // may grow without limit; the Build button lies beneath both, aligned to the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabelImage)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE))
                    .addComponent(jButtonBuild, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
            );

        // Vertically the image and the table share the top row, with the scroll pane fixed at 126
        // pixels high, and the button below them.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelImage)
                    .addComponent(jScrollPane, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonBuild)
                .addContainerGap())
            );
    }

    private void jButtonBuildActionPerformed() 
    {
        //Get selected row
        int row = jTable.getSelectedRow();
        // The generation comes from the row position, not from the Generation column: row 0 means
        // generation 1 and row 2 means generation 3. With no selection getSelectedRow returns -1,
        // which gives 0, so the check below skips the build.
        int generation = row + 1;

        if(generation > 0)
        {
            gameListener.buildPowerStation(powerStationGroup, generation);
        }
    }

    private void jTableActionPerformed() 
    {
        // The build list panel is looked up through guiGame on every press, so guiGame must
        // already hold it by the time a row is pressed.
        guiGame.getBuildListPanel().unselectGenerationExempt(this);
    }

    public void unselectAll()
    {
        // The guard skips the removal when the table has no rows; otherwise the whole range from 0
        // to rowCount - 1 is deselected.
        if(jTable.getRowCount() > 0)
        {
            jTable.removeRowSelectionInterval(0, jTable.getRowCount() - 1);
        }
    }
}
