/*
 * Runs as a background thread that opens a TCP connection to a game server, reads one line at a
 * time, splits each line on "#" into a command word and fields, and dispatches it to the menu
 * window, the game window, the client game state or the local player. The constructor locks a
 * mutex that run releases once the socket and its streams exist or the connection has failed, so
 * waitConnection returns only after that point, and sendMessage needs the out stream set there.
 * Lobby commands go to guiMenu until startGame closes it and opens guiGame, and later in-game
 * commands expect guiGame to exist. A closed stream or a failed read ends the loop and hands
 * control back to the manager through lostConnection.
 */
package melneTo.client;

import melneTo.Mutex;
import melneTo.customer.City;
import melneTo.customer.Industry;
import melneTo.game.ClientGame;
import melneTo.game.Season;
import melneTo.gui.game.GuiGame;
import melneTo.gui.menu.GuiMenu;
import melneTo.player.PhysicPlayer;
import melneTo.powerStation.NuclearStation;
import melneTo.powerStation.PowerStation;
import melneTo.powerStation.PowerStationGroup;
import melneTo.powerStation.PowerStationType;
import melneTo.powerStation.WindMachine;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Vector;

public class Client extends Thread {

	/** the IP or TCP name of the server */
	String serverAddress;
	/** the listening port of the server */
	int serverPort;
	/** the socket used to talk with the server */
	Socket socket;

	/** input from the keyboard */
	DataInputStream userInput;
	/** output to the server */
	PrintStream theOutputStream;

	/** the buffered input from the server */
	BufferedReader in;
	/** the output to the server */
	PrintStream out;

	/** the client instance managing both GUI, server announcements and this client */
	ClientManagement clientManager;

	/** the player of the local client */
	protected PhysicPlayer player;
	/** the GUI associated to this client */
	protected GuiMenu guiMenu;
	/** the GUI game associated to this client */
	protected GuiGame guiGame;
	/** the client status associated to this client */
	protected ClientGame game;
	/** the user name of this client */
	protected String clientName;

	/** true if the client want to exit waiting the connection */
	protected boolean giveUp = false;

	/** waiting for a connection with the server */
	protected Mutex mutexWaitingConnection = new Mutex();

	/**
	 * The mutex is locked before the thread starts, so a waitConnection call made right after
	 * construction cannot get past it until run unlocks it.
	 */
	public Client( ClientManagement clientManager, GuiMenu guiMenu, String server, int port ) {
		mutexWaitingConnection.lock();
		this.clientManager = clientManager;
		this.guiMenu = guiMenu;
		serverAddress = server;
		serverPort = port;
	}

	/**
	 * The flag is read in run only after readLine returns, so a read that is already blocked still
	 * waits for the next server line before the loop stops. It also suppresses the failure dialog
	 * if the connection attempt fails.
	 */
	public void giveUpConnection() {
		this.giveUp = true;
	}

	/**
	 * Locks and then unlocks at once, only to wait for run to release the mutex that the
	 * constructor took.
	 */
	public void waitConnection() {
		this.mutexWaitingConnection.lock();
		System.out.println( "we get connection" );
		this.mutexWaitingConnection.unlock();
	}

	public void run() {
		try {
			socket = new Socket( serverAddress, serverPort );
		} catch ( Exception e ) {
			// After a give-up, no dialog is shown, but the mutex is still released so that a
			// waiter is not left blocked.
			if ( !giveUp )
				this.guiMenu
						.failServerConnection( "impossible to join the server " + serverAddress + " on port " + this.serverPort + "..." );
			this.mutexWaitingConnection.unlock();
			return;
		}

		try {
			in = new BufferedReader( new InputStreamReader( socket.getInputStream() ) );
			out = new PrintStream( socket.getOutputStream() );

			// Released only after out is assigned, so a sendMessage call made after waitConnection
			// finds a stream to write to.
			this.mutexWaitingConnection.unlock();

			while ( !giveUp ) {
				String message = in.readLine();

				// readLine returns null at end of stream, which means the server closed its side.
				if ( message == null ) {
					this.clientManager.lostConnection();
					return;
				}
				if ( giveUp ) {
					System.out.println( "out 2" );
					return;
				}
				System.out.println( "mess receved : " + message );

				// For example, "gameListDel#4" gives ["gameListDel","4"]. String.split drops
				// trailing empty strings, so "gameList#" gives a length of 1 and an empty list is
				// shown.
				String[] messList = message.split( "#" );

				if ( messList.length > 0 ) {
					if ( messList[0].equals( "gameList" ) ) {
						Vector<Integer> id = new Vector<Integer>();
						Vector<String> name = new Vector<String>();
						Vector<Integer> scriptId = new Vector<Integer>();
						Vector<Integer> nbPlayer = new Vector<Integer>();
						Vector<Integer> nbMaxPlayer = new Vector<Integer>();
						Vector<Integer> startingMoney = new Vector<Integer>();

						// Entries are separated by ";" and their fields by ",", as in
						// "1,Alpha,0,2,4,1000". Any entry without exactly six fields is skipped
						// without notice.
						if ( messList.length == 2 ) {
							String[] games = messList[1].split( ";" );
							for ( int i = 0; i < games.length; i++ ) {
								String[] e = games[i].split( "," );
								if ( e.length == 6 ) {
									id.add( Integer.parseInt( e[0] ) );
									name.add( e[1] );
									scriptId.add( Integer.parseInt( e[2] ) );
									nbPlayer.add( Integer.parseInt( e[3] ) );
									nbMaxPlayer.add( Integer.parseInt( e[4] ) );
									startingMoney.add( Integer.parseInt( e[5] ) );
								}
							}
						}
						this.guiMenu.seeGameListScreen( this.serverAddress + ":" + this.serverPort, id, name, scriptId, nbPlayer,
								nbMaxPlayer, startingMoney );
					} else if ( messList[0].equals( "gameListNew" ) ) {
						if ( messList.length == 2 ) {
							String[] e = messList[1].split( "," );
							if ( e.length == 6 ) {
								int gameId = Integer.parseInt( e[0] );
								String gameName = e[1];
								int scriptId = Integer.parseInt( e[2] );
								int nbPlayer = Integer.parseInt( e[3] );
								int maxPlayer = Integer.parseInt( e[4] );
								int startMoney = Integer.parseInt( e[5] );

								this.guiMenu.addGameToList( gameId, gameName, scriptId, nbPlayer, maxPlayer, startMoney );
							}
						}
					} else if ( messList[0].equals( "gameListUpdate" ) ) {
						if ( messList.length == 2 ) {
							String[] e = messList[1].split( "," );
							if ( e.length == 6 ) {
								int gameId = Integer.parseInt( e[0] );
								String gameName = e[1];
								int scriptId = Integer.parseInt( e[2] );
								int nbPlayer = Integer.parseInt( e[3] );
								int maxPlayer = Integer.parseInt( e[4] );
								int startMoney = Integer.parseInt( e[5] );

								this.guiMenu.modifyGameOnList( gameId, gameName, scriptId, nbPlayer, maxPlayer, startMoney );
							}
						}
					} else if ( messList[0].equals( "gameListDel" ) ) {
						if ( messList.length == 2 ) {
							this.guiMenu.deleteGameFromList( Integer.parseInt( messList[1] ) );
						}
					} else if ( messList[0].equals( "scriptList" ) ) {
						if ( messList.length == 2 ) {
							this.clientManager.setScripts( messList[1].split( "," ) );
						}
					} else if ( messList[0].equals( "joinGame" ) ) {
						// Only the first joinGame reply is used while no game is held, and field 1
						// is not read. An optional seventh field lists players as "3$Red/5$Blue",
						// split on "/" and then on "$" (escaped, because split takes a regex);
						// pairs without exactly two parts are dropped.
						if ( messList.length == 3 && game == null ) {
							String[] e = messList[2].split( "," );
							if ( e.length >= 6 ) {
								int gameId = Integer.parseInt( e[0] );
								String gameName = e[1];
								int scriptId = Integer.parseInt( e[2] );
								int nbPlayer = Integer.parseInt( e[3] );
								int maxPlayer = Integer.parseInt( e[4] );
								int startMoney = Integer.parseInt( e[5] );

								String[] players = new String[0];
								if ( e.length == 7 ) {
									players = e[6].split( "/" );
								}

								Vector<String> playersName = new Vector<>();
								Vector<Integer> playersId = new Vector<>();
								for ( String player : players ) {
									String[] e2 = player.split( "\\$" );
									if ( e2.length == 2 ) {
										playersId.add( Integer.parseInt( e2[0] ) );
										playersName.add( e2[1] );
									}
								}

								this.game = new ClientGame( this, gameId, gameName, scriptId, startMoney, maxPlayer, nbPlayer );
								this.clientManager.setGame( this.game );

								// The first argument is true only when no player pair was parsed.
								this.guiMenu.seeGameScreen( playersId.size() == 0, playersId, playersName, gameName, scriptId,
										maxPlayer, startMoney );
							}
						}
					} else if ( messList[0].equals( "newPlayer" ) ) {
						if ( messList.length == 2 ) {
							// The payload is "id$name", e.g. "7$Blue" gives id 7 and the name
							// "Blue".
							String[] e = messList[1].split( "\\$" );
							this.guiMenu.addPlayer( Integer.parseInt( e[0] ), e[1] );

							if ( this.game != null ) {
								this.game.newPlayer( Integer.parseInt( e[0] ), e[1] );
							}
						}
					} else if ( messList[0].equals( "quitPlayer" ) ) {
						if ( messList.length == 2 ) {
							// After startGame the menu is null, as in the chat branch.
							if ( this.guiMenu != null )
								this.guiMenu.removePlayer( Integer.parseInt( messList[1] ) );

							if ( this.game != null ) {
								this.game.looseOnePlayer( Integer.parseInt( messList[1] ) );
							}
						}
					} else if ( messList[0].equals( "setName" ) ) {
						if ( messList.length == 2 ) {
							this.clientName = messList[1];
						}
					} else if ( messList[0].equals( "chatMessage" ) ) {
						// A chat line has four fields; field 2 is not used. The menu takes the
						// message while it exists, and after startGame the game window does.
						if ( messList.length == 4 ) {
							int playerId = Integer.parseInt( messList[1] );
							String chatMessage = messList[3];

							if ( this.guiMenu != null ) {
								this.guiMenu.receiveChatMessage( playerId, chatMessage );
							} else if ( guiGame != null ) {
								this.guiGame.receiveChatMessage( "mess : " + chatMessage );
							}
						}
					} else if ( messList[0].equals( "initGame" ) ) {
						// define player
						this.player = this.clientManager.createPhysicPlayer();
					} else if ( messList[0].equals( "startGame" ) ) {
						// close menu add open gui game with associated data
						this.guiMenu.close();
						// A null guiMenu marks the in-game phase. The quitPlayer, chatMessage and
						// err branches test for it.
						this.guiMenu = null;

						guiGame = new GuiGame( clientManager );
						guiGame.start();
					} else if ( messList[0].equals( "newPowerGroup" ) ) {
						// Groups are built into the current game only. Before joinGame they are
						// dropped.
						if ( messList.length == 5 && this.game != null ) {
							int id = Integer.parseInt( messList[1] );
							String name = messList[2];
							String iconName = messList[3];
							String ps = messList[4];

							PowerStationGroup psg = new PowerStationGroup( id, name, iconName, ps, game );
							this.game.addPowerStationGroup( psg );
						}
					} else if ( messList[0].equals( "newCity" ) ) {
						if ( messList.length == 8 && this.game != null ) {
							int id = Integer.parseInt( messList[1] );
							String name = messList[2];
							int population = Integer.parseInt( messList[3] );
							int developmentRate = Integer.parseInt( messList[4] );
							int ecology = Integer.parseInt( messList[5] );
							int propsperity = Integer.parseInt( messList[6] );
							int settingPrice = Integer.parseInt( messList[7] );

							City city = new City( id, game, name, settingPrice, developmentRate, population, ecology, propsperity );
							this.game.addCustomer( city );
						}
					} else if ( messList[0].equals( "newPowerStation" ) ) {
						if ( messList.length == 8 && this.game != null ) {
							int id = Integer.parseInt( messList[1] );
							int typeId = Integer.parseInt( messList[2] );
							String name = messList[3];
							int useRate = Integer.parseInt( messList[4] );

							// Builds a station only when its type's group is named "Nuclear
							// Station" or "Wind Machine"; any other type, or an unknown type id,
							// adds nothing. The station is given to this.player, so initGame must
							// have arrived first.
							PowerStationType pst = this.game.getPowerStationTypeFromId( typeId );
							PowerStation powerStation = null;
							if ( pst != null ) {
								if ( pst.getGroup().getName().equals( "Nuclear Station" ) ) {
									powerStation = new NuclearStation( this.game, id, this.player, pst );
								} else if ( pst.getGroup().getName().equals( "Wind Machine" ) ) {
									powerStation = new WindMachine( this.game, id, this.player, pst );
								}

								if ( powerStation != null ) {
									powerStation.setName( name );
									powerStation.setUseRate( useRate );
									this.player.addPowerStation( powerStation );
								}
							}
						}
					} else if ( messList[0].equals( "updateCity" ) ) {
						if ( messList.length == 7 && this.game != null ) {
							int id = Integer.parseInt( messList[1] );
							int population = Integer.parseInt( messList[2] );
							int ecology = Integer.parseInt( messList[3] );
							int prosperity = Integer.parseInt( messList[4] );
							int developmentRate = Integer.parseInt( messList[5] );
							int settingPrice = Integer.parseInt( messList[6] );

							// An id that belongs to an industry or to no customer is ignored.
							if ( this.game.isCustomerCity( id ) ) {
								City city = this.game.getCity( id );
								city.update( population, ecology, prosperity, developmentRate, settingPrice );
							}
						}
					} else if ( messList[0].equals( "newIndustry" ) ) {
						if ( messList.length == 7 && this.game != null ) {
							int id = Integer.parseInt( messList[1] );
							String name = messList[2];
							int energyNeeded = Integer.parseInt( messList[3] );
							// Only the exact text "yes" means night work; anything else reads as
							// false.
							boolean nightWork = messList[4].equals( "yes" );
							int developmentRate = Integer.parseInt( messList[5] );
							int settingPrice = Integer.parseInt( messList[6] );

							Industry industry = new Industry( id, game, name, settingPrice, developmentRate, energyNeeded, nightWork );
							this.game.addCustomer( industry );
						}
					} else if ( messList[0].equals( "newPowerGroupAvailable" ) ) {
						if ( messList.length == 3 && this.game != null ) {
							int id = Integer.parseInt( messList[1] );
							int generation = Integer.parseInt( messList[2] );

							// Like newPowerStation, this depends on initGame having set player.
							this.player.addPowerStationGroup( this.game.getPowerStationGroupFromId( id ), generation );
						}
					} else if ( messList[0].equals( "date" ) ) {
						if ( messList.length == 4 && this.game != null ) {
							int day = Integer.parseInt( messList[1] );
							String seasonS = messList[2];
							int year = Integer.parseInt( messList[3] );

							Season season;
							// Any season text other than the three named ones, including a
							// misspelling, becomes WINTER.
							if ( seasonS.equals( "SPRING" ) ) {
								season = Season.SPRING;
							} else if ( seasonS.equals( "SUMMER" ) ) {
								season = Season.SUMMER;
							} else if ( seasonS.equals( "AUTOMN" ) ) {
								season = Season.AUTOMN;
							} else {
								season = Season.WINTER;
							}

							this.game.changeDate( day, season, year );
							// Needs guiGame, so startGame must have arrived. The gameInfo line of
							// the same frame has set the time, so this is today's date.
							this.guiGame.getHeaderPanel().setDate( this.game.getStringDate( this.game.getTime() ) );
						}
					} else if ( messList[0].equals( "gameInfo" ) ) {
						if ( messList.length == 4 && this.game != null ) {
							int time = Integer.parseInt( messList[1] );
							int weather = Integer.parseInt( messList[2] );
							int wind = Integer.parseInt( messList[3] );

							// The time set here is what the date branch formats, which is why
							// gameInfo must come before date within a frame.
							this.game.setTime( time );
							this.game.setWeather( weather );
							this.game.setWind( wind );

							this.guiGame.getHeaderPanel().setWeather( weather );
							this.guiGame.getHeaderPanel().setWind( wind );
						}
					} else if ( messList[0].equals( "setFrameProduction" ) ) {
						if ( messList.length == 2 && this.game != null ) {
							int prod = Integer.parseInt( messList[1] );
							this.guiGame.getHeaderPanel().setFrameEnergyProduction( prod );
						}
					} else if ( messList[0].equals( "playerInfo" ) ) {
						if ( messList.length == 2 && this.game != null ) {
							this.guiGame.getHeaderPanel().setMoney( Integer.parseInt( messList[1] ) );
						}
					} else if ( messList[0].equals( "impossible" ) && messList.length == 2 ) {
						// Refusals arrive during the lobby, when guiMenu is still set.
						this.guiMenu.showRefusal( messList[1] );
					} else if ( messList[0].equals( "err" ) && messList.length == 3 ) {
						// A player who left the game himself is not told that it ended.
						if ( !messList[1].equals( "leave" ) || this.game != null ) {
							// The game is dropped before the dialog is shown, so the next joinGame
							// reply can open a new lobby.
							this.game = null;
							// A started game has ended: its window closes and the menu, kept by
							// the manager, takes the game list that follows.
							if ( this.guiMenu == null ) {
								// The game window is closed and the menu that the manager keeps
								// becomes active again.
								this.guiGame.dispose();
								this.guiMenu = this.clientManager.guiMenu;
							}
							this.guiMenu.showRefusal( messList[2] );
						}
					} else if ( messList.length == 3 && messList[1].equals( "refuse" ) ) {
						// "#refuse#reason": the server closes the connection after it.
						this.guiMenu.failServerConnection( messList[2] );
					}
				}
			}
		} catch ( Exception e ) {
			// Only these two message texts count as a lost connection. Any other exception,
			// including a malformed number in any message, ends this thread with a stack trace; the
			// socket is then closed and the manager told, as for a lost connection.
			if ( e.getMessage() != null
					&& (e.getMessage().equals( "Connection reset" ) || e.getMessage().equalsIgnoreCase( "socket closed" )) ) {
				// These two cases only notify the manager; the socket is not closed again here.
				this.clientManager.lostConnection();
			} else {
				e.printStackTrace();
				// This unlock covers a failure while the streams are being opened, which happens
				// before the normal unlock is reached.
				this.mutexWaitingConnection.unlock();
				leaveServer();
				this.clientManager.lostConnection();
			}
		}
	}

	/**
	 * Sends one line per call. out is null until run opens the streams, and it stays null if the
	 * connection failed, so callers should wait with waitConnection first.
	 */
	public void sendMessage( String message ) {
		out.println( message );
	}

	/**
	 * Because game is cleared before the message is sent, a later err#leave from the server skips
	 * the error branch.
	 */
	public void leaveGame() {
		// The game is dropped, so the next joinGame reply opens a new lobby.
		this.game = null;
		this.sendMessage( "leaveGame" );
	}

	/**
	 * Closing the socket makes a readLine that is blocked in run throw. If its message is "socket
	 * closed" in any case, run reports a lost connection.
	 */
	public void leaveServer() {
		try {
			socket.close();
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}
}
