package melneTo;

import melneTo.client.ClientManagement;
import melneTo.game.ClientGame;
import melneTo.gui.game.GuiGame;
import melneTo.server.Server;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JFrame;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class Main {

	/** allows to link the client to his frame, event if the GuiGame is not started */
	public static JFrame parentFrame = null;

	public static void main( String[] args ) {

		// "-server" is honoured only as the first argument. Any other non-empty argument list
		// prints help and then opens the game GUI.
		if ( args.length > 0 && args[0].equals( "-server" ) ) {
			int maxGame = 0;
			int maxClient = 0;
			int port = 33000;

			// this is the case of a lonely server
			System.out.println( "Energy Tycoon LONELY SERVER :p !" );
			System.out.println( "Hi !\n" );

			// Each option consumes the next argument, hence i++. An option with no following
			// value, or an unknown one, is ignored. A non-numeric value throws
			// NumberFormatException. 0 for -mg or -mc means no limit.
			for ( int i = 1; i < args.length; i++ ) {
				if ( args[i].equals( "-mg" ) && i + 1 < args.length ) {
					maxGame = Integer.parseInt( args[i + 1] );
					i++;
				} else if ( args[i].equals( "-mc" ) && i + 1 < args.length ) {
					maxClient = Integer.parseInt( args[i + 1] );
					i++;
				} else if ( args[i].equals( "-port" ) && i + 1 < args.length ) {
					port = Integer.parseInt( args[i + 1] );
					i++;
				}
			}
			Server server = new Server( maxGame, maxClient, port );
			server.run();
		} else if ( args.length == 0 ) {
			// this is the case of a client
			System.out.println( "Energy Tycoon Client !\n" );
			System.out.println( "(please run \"melneTo -server\" to run the lonely server)\n" );

			ClientManagement clientManager = new ClientManagement();
			clientManager.startMenu();

		} else {
			System.out.println( "Help for Energy Tycoon command line\n" );
			System.out.println( "melneTo [-server [-port SERVER_PORT] [-mc MAX_CLIENT] [-mg MAX_GAME]]\n" );
			System.out.println( "   -server : will start melneTo as lonely server. The program can host many games" );
			System.out.println( "   -port SERVER_PORT : will start the server on port SERVER_PORT. "
					+ "start on port 33000 if not specified" );
			System.out
					.println( "   -mc MAX_CLIENT : will accept until MAX_CLIENT clients. "
							+ "0 to no limit (default)" );
			System.out
					.println( "   -mg MAX_GAME : will accept until MAX_GAME games on the server. "
							+ "0 to no limit (default)\n" );

			// The game GUI still starts after the help text, with a player and a game holding nothing.
			ClientManagement clientManager = new ClientManagement();
			clientManager.createPhysicPlayer();
			clientManager.setGame( new ClientGame( null, 0, "", 0, 0, 0, 0 ) );

			GuiGame guiGame = new GuiGame( clientManager );
			guiGame.start();
		}
	}

	/**
	 * return the list of scripts
	 * 
	 * @return the list of scripts
	 */
	public static Vector<String> loadScripts() {
		Vector<String> scripts = new Vector<String>();
		// Relative to the working directory. Every regular file is treated as a script, in
		// whatever order listFiles returns.
		File directoryToScan = new File( "./scripts/" );
		// a missing folder lists no script
		File[] files = directoryToScan.isDirectory() ? directoryToScan.listFiles() : new File[0];
		for ( File f : files ) {
			if ( f.isFile() ) {
				scripts.add( getScriptName( f ) );
			}
		}
		return scripts;
	}

	/**
	 * 
	 * @param file
	 *           the XML script file
	 * @return the name of the script defined in XML
	 */
	protected static String getScriptName( File file ) {
		SAXBuilder sxb = new SAXBuilder();
		try {
			// do not resolve external entities
			sxb.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			sxb.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			Document document = sxb.build( file );
			Element root = document.getRootElement();

			// JDOM gives null when the root has no name attribute.
			return root.getAttributeValue( "name" );
		} catch ( Exception e ) {
			e.printStackTrace();
			// On a parse failure the empty name is still added to the list by loadScripts.
			return "";
		}
	}

	public static String toFormattedString( int val ) {
		// Fixed locale, so grouping always uses commas: 1234567 gives "1,234,567".
		return NumberFormat.getNumberInstance( Locale.US ).format( val );
	}
}
