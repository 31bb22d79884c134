/*
 * Builds a titled panel for one city showing an icon, four labelled statistics, a blank provider
 * table and a button carrying the setting price. The constructor lets the CustomerPanel base store
 * the listener and GUI references, keeps the city, then calls initComponents, which reads the
 * city's current values to fill the labels. After that, the set methods overwrite single value
 * labels or the button text with new numbers, while the title, icon and table stay as first built.
 */
package melneTo.gui.game;

import melneTo.Main;
import melneTo.customer.City;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/*
 * Panel displaying a city
 * 
 */
public class CityPanel extends CustomerPanel {

	/**
	 * The base class keeps its Customer private, so this typed copy is what initComponents reads
	 * for city-specific values such as development rate and setting price.
	 */
	private City city;

	// <editor-fold defaultstate="collapsed" desc="Components declaration">
	private JButton jButtonSet;
	/**
	 * Each statistic uses two labels: a fixed caption and a value label that the set methods
	 * rewrite.
	 */
	private JLabel jLabelDevelopmentRate;
	private JLabel jLabelDevelopmentRateValue;
	private JLabel jLabelEcology;
	private JLabel jLabelEcologyValue;
	private JLabel jLabelImage;
	private JLabel jLabelPopulation;
	private JLabel jLabelPopulationValue;
	private JLabel jLabelProsperity;
	private JLabel jLabelProsperityValue;
	private JScrollPane jScrollPane;
	private JTable jTable;
	// End of variables declaration
	// </editor-fold>

	/**
	 * 
	 * @param gameListener
	 *            Reference object where important function from the game logic
	 *            are accessible
	 * @param gui
	 *            Reference object where important function from the game GUI are
	 *            accessible
	 * @param city
	 *            The city to display
	 */
	public CityPanel(GameListener gameListener, GuiGame gui, City city) {
		super(gameListener, gui, city);
		// Must be assigned before initComponents runs, since building the components reads the
		// city for the title, values and price.
		this.city = city;
		// Called here rather than from the base constructor, so both this.city and the inherited
		// guiGame are set when the components are built.
		initComponents();
	}

	@Override
	protected void initComponents() {

		jLabelPopulation = new JLabel();
		jLabelEcology = new JLabel();
		jLabelProsperity = new JLabel();
		jLabelDevelopmentRate = new JLabel();
		jLabelDevelopmentRateValue = new JLabel();
		jLabelProsperityValue = new JLabel();
		jLabelEcologyValue = new JLabel();
		jLabelPopulationValue = new JLabel();
		jLabelImage = new JLabel();
		jScrollPane = new JScrollPane();
		jTable = new JTable();
		jButtonSet = new JButton();

		// The border title is the city name taken at construction and is not refreshed later.
		setBorder(BorderFactory.createTitledBorder(null, city.getName(),
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", Font.PLAIN, 14)));

		jLabelPopulation.setText("Population :");

		jLabelEcology.setText("Ecology :");

		jLabelProsperity.setText("Prosperity :");

		jLabelDevelopmentRate.setText("development rate :");

		// Initial values carry units, for example a population of 12000 shows as "12000 hab." and
		// a development rate of 5 as "5 %".
		jLabelDevelopmentRateValue.setText(city.getDevelopmentRate() + " %");

		jLabelProsperityValue.setText(city.getProsperity() + " Sp / hab.");

		jLabelEcologyValue.setText("+ " + city.getEcology());

		jLabelPopulationValue.setText(city.getPopulation() + " hab.");

		// The icon comes from the shared game GUI, which the base constructor stored in guiGame.
		jLabelImage.setIcon(guiGame.getCityIcon());

		// Four rows of nulls under five headings give a blank table; nothing in this class fills
		// or updates its cells.
		jTable.setModel(new DefaultTableModel(new Object[][] { { null, null,
				null, null, null }, { null, null, null, null, null },
				{ null, null, null, null, null }, { null, null, null, null, null } },
				new String[] { "Provider", "Satisfaction", "Ecology",
						"Price", "Buisness part" }));

		jScrollPane.setViewportView(jTable);

		jButtonSet.setText("set here for " + city.getSettingPrice() + " M Sp");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally: icon, an 18 pixel gap, the caption column, a 20 pixel gap, then the value
		// column, with spare width going to the trailing gap; the table spans the full width with
		// a preferred 300, and the button sits at the right edge.
		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(jLabelImage)
								.addGap(18, 18, 18)
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addComponent(
														jLabelDevelopmentRate)
												.addComponent(
														jLabelProsperity)
												.addComponent(
														jLabelEcology)
												.addComponent(
														jLabelPopulation))
								.addGap(20, 20, 20)
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addComponent(
														jLabelProsperityValue)
												.addComponent(
														jLabelDevelopmentRateValue)
												.addComponent(
														jLabelEcologyValue)
												.addComponent(
														jLabelPopulationValue))
								.addContainerGap(32, Short.MAX_VALUE))
				.addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 300,
						Short.MAX_VALUE)
				.addGroup(
						Alignment.TRAILING,
						layout.createSequentialGroup().addContainerGap()
								.addComponent(jButtonSet)));
		// Vertically the icon sits beside a stack of caption and value rows aligned on their
		// baselines, followed by the table fixed at 91 pixels and the button below it.
		layout.setVerticalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addComponent(
														jLabelImage)
												.addGroup(
														layout.createSequentialGroup()
																.addContainerGap()
																.addGroup(
																		layout.createParallelGroup(
																				Alignment.BASELINE)
																				.addComponent(
																						jLabelPopulation)
																				.addComponent(
																						jLabelPopulationValue))
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		layout.createParallelGroup(
																				Alignment.BASELINE)
																				.addComponent(
																						jLabelEcology)
																				.addComponent(
																						jLabelEcologyValue))
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		layout.createParallelGroup(
																				Alignment.BASELINE)
																				.addComponent(
																						jLabelProsperity)
																				.addComponent(
																						jLabelProsperityValue))
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		layout.createParallelGroup(
																				Alignment.BASELINE)
																				.addComponent(
																						jLabelDevelopmentRate)
																				.addComponent(
																						jLabelDevelopmentRateValue))))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jScrollPane,
										GroupLayout.PREFERRED_SIZE, 91,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jButtonSet)));

	}

	/**
	 * Set the value of the population to display.
	 * 
	 * @param population
	 *            New value of the population
	 */
	public void setPopulation(int population) {
		// Unlike the initial text, the updated value has no "hab." suffix; Main.toFormattedString
		// decides how the number is written.
		jLabelPopulationValue.setText(Main.toFormattedString(population));
	}

	/**
	 * Set the value of the ecology to display.
	 * 
	 * @param ecology
	 *            New value of the ecology
	 */
	public void setEcology(int ecology) {
		// Replaces the whole value text, so the "+ " prefix from the initial display is not kept;
		// 7 shows as "7".
		jLabelEcologyValue.setText(Integer.toString(ecology));
	}

	/**
	 * Set the value of the prosperity to display.
	 * 
	 * @param prosperity
	 *            New value of the prosperity
	 */
	public void setProsperity(int prosperity) {
		// Shows only the number, without the " Sp / hab." unit used when the panel was built.
		jLabelProsperityValue.setText(Integer.toString(prosperity));
	}

	/**
	 * Set the value of the development rate to display.
	 * 
	 * @param developmentRate
	 *            New value of the development rate
	 */
	public void setDevelopmentRate(int developmentRate) {
		// Shows only the number, so a rate of 40 appears as "40" where the first display read "40
		// %".
		jLabelDevelopmentRateValue.setText(Integer.toString(developmentRate));
	}

	/**
	 * Set the value of the setting price to display
	 * 
	 * @param settingPrice
	 *            New vlaue of the setting price
	 */
	public void setSettingPrice(int settingPrice) {
		// Uses the same wording as initComponents, so a price of 250 reads "set here for 250 M
		// Sp".
		jButtonSet.setText("set here for " + settingPrice + " M Sp");
	}

}
