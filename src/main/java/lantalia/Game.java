/*
 * Holds the client's whole game state in static fields and turns server commands into local state
 * changes, log lines and sounds. Each frame, update drains the network command queue through
 * processCommands, which dispatches on each command's Type to a matching process overload; command
 * types it does not recognise go to UICommands for the UI. When any command has arrived, the
 * relation of every entity to the player's ship is recomputed. Cooldowns then count down, and
 * updateCourse sends one move request per move cooldown along the planned route. clear resets
 * everything to the logged-out state and is also run once by the static initializer after the map
 * has been built.
 */
package lantalia;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Vector;

import lantalia.free.mmo.R;
import lantalia.lib.AttackEvent;
import lantalia.lib.CargoItemEntity;
import lantalia.lib.ChangeMoneyEvent;
import lantalia.lib.ChatMessage;
import lantalia.lib.CombatEntity;
import lantalia.lib.Command;
import lantalia.lib.Direction;
import lantalia.lib.Entity;
import lantalia.lib.EquipmentItem;
import lantalia.lib.GainItemEvent;
import lantalia.lib.GainXPEvent;
import lantalia.lib.GarrisonEntity;
import lantalia.lib.Handshake;
import lantalia.lib.HarvestEvent;
import lantalia.lib.MagicValues;
import lantalia.lib.NpcEntity;
import lantalia.lib.PlanetEntity;
import lantalia.lib.PlayerAccessLevel;
import lantalia.lib.RNG;
import lantalia.lib.RelationType;
import lantalia.lib.RemoveEntity;
import lantalia.lib.ReportObj;
import lantalia.lib.RequestMove;
import lantalia.lib.ResourceClass;
import lantalia.lib.SetAttack;
import lantalia.lib.SetFollow;
import lantalia.lib.SetHardcoreMode;
import lantalia.lib.SetMagicValues;
import lantalia.lib.SetRepair;
import lantalia.lib.Settings;
import lantalia.lib.ShipEntity;
import lantalia.lib.ShowPopupCommand;
import lantalia.lib.ShowReportCommand;
import lantalia.lib.SpaceBallBet;
import lantalia.lib.StarPortEntity;
import lantalia.lib.StringUtility;
import lantalia.lib.UpdateCorpTech;
import lantalia.lib.UpdateCorporation;
import lantalia.lib.UpdateCurrentSector;
import lantalia.lib.UpdateEntity;
import lantalia.lib.UpdatePlayer;
import lantalia.lib.UpdatePlayerBank;
import lantalia.lib.UpdatePlayerBuyables;
import lantalia.lib.UpdatePlayerCooldowns;
import lantalia.lib.UpdatePlayerCredits;
import lantalia.lib.UpdatePlayerLoad;
import lantalia.lib.UpdatePlayerLocation;
import lantalia.lib.UpdatePlayerStatus;
import lantalia.lib.UpdateSector;
import lantalia.lib.UpdateShipResources;
import lantalia.lib.UpdateSpaceBallBets;
import lantalia.lib.UpdateSpaceBallTime;
import lantalia.lib.UpdateStarportPriceMod;

/**
 * Final class with only static members, so all game state is shared process-wide and is never
 * instantiated.
 */
public final class Game
{    
    /**
     * Id of the player's own ship entity, also used as the player's id by getMyPlayer;
     * Integer.MIN_VALUE, set by clear, means no player has loaded yet.
     */
    public static int   MyID;
    public static int   Credits;
    public static byte  BankCap;
    /**
     * Cooldowns in milliseconds, set by UpdatePlayerCooldowns and counted down by update; a value
     * of zero or below means the action is ready and the text getters return an empty string.
     */
    public static int   AttackCooldownMS;
    public static int   MoveCooldownMS;
    public static int   RepairCooldownMS;
    /**
     * Decremented on every update with no floor, so it keeps going negative until something resets
     * it; clear sets it to 60000.
     */
    public static int   MinuteTimerMS;
    /**
     * Set from the server's NextRollSeconds times 1000 and counted down by update while positive.
     */
    public static int   SpaceBall_NextRollMS;
    
    /**
     * Current attack, follow and repair targets as known to the client; Integer.MIN_VALUE means no
     * target, which is also the value the toggles send to cancel.
     */
    private static int _attackId;
    private static int _followId;
    private static int _repairId;
    /**
     * Layer of the last UpdateCurrentSector; it starts at 127 and clear does not reset it, so only
     * a change of layer clears the map cells.
     */
    private static byte _lastLayer;
    
    /**
     * Indexed Map[x][y] with Settings.MapSize cells per side; every cell is created once in the
     * static initializer and later only cleared in place, never replaced.
     */
    public static final ClientSector[][]    Map;
    /**
     * Cell holding the player's ship, set by UpdateCurrentSector; null before the first sector
     * update and after clear, which disables findPath and updateCourse.
     */
    public static ClientSector              MySector;
    public static final NetworkManager      Network;
    public static final GameState           State;
        
    /**
     * Commands handed to the UI layer: every unrecognised command type plus every AttackEvent;
     * Vector is used so the network-driven update and UI readers share a synchronized list.
     */
    public static final Vector<Command>      UICommands;
    /**
     * Log lines appended only through addNotification, each tagged with a byte event type.
     */
    public static final Vector<LogEvent>     Events;
    public static final SparseArray<Byte>    CombatEvents;
    /**
     * Queued by showReport and showPopup for display; each item is also echoed into Events as a
     * single line.
     */
    public static final Vector<ReportObj>    Reports;
    public static final Vector<String>       Popups;
    public static final Vector<String>       AcceptDecline;
    
    /**
     * Replaced wholesale by each UpdateSpaceBallBets command and replaced with a fresh list by
     * clear when non-empty.
     */
    public static ArrayList<SpaceBallBet>    SpaceBall_Bets;
    /**
     * Sized 11 at start and filled with -1 by clear; UpdateSpaceBallTime replaces the array and
     * treats index 0 as the newest roll.
     */
    public static byte[]                     SpaceBall_LastRolls;
    /**
     * Newest entry first; roll updates cap it at 25 entries, and every writer builds a new list
     * and swaps the reference instead of editing in place, so a reader holding the old list never
     * sees it change.
     */
    public static ArrayList<String>          SpaceBall_Msg;
    /**
     * Raised on each roll update so the SpaceBall UI redraws; clear lowers it again.
     */
    public static boolean                    SpaceBall_Refresh;
    
    public static ArrayList<EquipmentItem>   Bank;
    
    /**
     * One of DIST_GP, DIST_OPEN or DIST_AMAZON; the static initializer fixes it to DIST_OPEN.
     */
    public static byte      Distribution;
    public static boolean   DEBUG;
    
    /**
     * Log tag for the debug messages written when DEBUG is true.
     */
    public static final String TAG = "RON.Game";
    
    public static final byte DIST_GP    = 1;
    public static final byte DIST_OPEN  = 2;
    public static final byte DIST_AMAZON= 3;
    
    /**
     * The order matters: every collection and every map cell must exist before clear runs, because
     * clear calls isEmpty on the lists and clear on each ClientSector.
     */
    static
    {
        Distribution = DIST_OPEN;
        
        DEBUG = false;
        Map = new ClientSector[Settings.MapSize][Settings.MapSize];
        Network = new NetworkManager();
        State = new GameState();
        
        UICommands = new Vector<Command>();
        Events = new Vector<LogEvent>();
        CombatEvents = new SparseArray<Byte>();
        Reports = new Vector<ReportObj>();
        Popups = new Vector<String>();
        AcceptDecline = new Vector<String>();
        
        SpaceBall_Bets = new ArrayList<SpaceBallBet>();
        SpaceBall_LastRolls = new byte[11];
        SpaceBall_Msg = new ArrayList<String>();
        SpaceBall_Refresh = false;

        Bank = new ArrayList<EquipmentItem>();
        
        // Builds one ClientSector per cell, passing its own x and y so each sector knows its
        // coordinates.
        for(byte x = 0; x < Map.length; x++)
        {
            for(byte y = 0; y < Map[x].length; y++)
            {
                Map[x][y] = new ClientSector(x, y);
            }
        }
        // Puts every field into its logged-out state; the id assignments below repeat what clear
        // has just set.
        Game.clear();
        
        Game._attackId = Integer.MIN_VALUE;
        Game._followId = Integer.MIN_VALUE;
        Game._repairId = Integer.MIN_VALUE;
        // Only the initializer sets this sentinel, so a layer value remembered from an earlier
        // session survives later clear calls.
        Game._lastLayer = 127;
    }
    
    /**
     * Queues the full text for a popup and logs a one-line copy: newlines become " | " and a [y]
     * colour tag is prepended, so "A\nB" is logged as "[y]A | B" with event type 8.
     */
    public static final void showPopup(String message)
    {
        Popups.add(message);
        
        message = "[y]" + message.replace("\n", " | ");
        Game.addNotification(message, (byte) 8);
    }
    
    /**
     * Queues the report for display and logs its title on one line, with newlines replaced by " |
     * ", under event type 8.
     */
    public static final void showReport(ReportObj report)
    {
        Reports.add(report);
        
        String title = report.Title.replace("\n", " | ");
        Game.addNotification("[y]Showing Report: " + title, (byte) 8);
    }
    
    /**
     * Read-only access to the current targets; only the toggles and the server's SetAttack,
     * SetFollow, SetRepair and RemoveEntity commands change them.
     */
    public static int getAttackId()
    {
        return _attackId;
    }
    public static int getFollowId()
    {
        return _followId;
    }
    public static int getRepairId()
    {
        return _repairId;
    }
    
    /**
     * Toggles the attack target and tells the server. Passing the current target cancels it: with
     * _attackId 5, attack(5) sends SetAttack(MIN_VALUE) and plays the off sound, while attack(7)
     * sends SetAttack(7) and plays the on sound. The refusal sound only plays when no target is
     * set and MIN_VALUE is passed, because then both values already match and nothing is sent.
     */
    public static final void attack(int id)
    {
        // Any attack request stops automatic movement along a planned course, even one that is
        // then refused.
        State.CourseGo = false; //disable course
        
        if(id == _attackId)
        {
            id = Integer.MIN_VALUE;
        }
        if (_attackId != id)
        {
            _attackId = id;
            Network.send( SetAttack.fill(id) );
            
            if(id == Integer.MIN_VALUE)
            {
                Sound.UI_TOGGLE_OFF();
            }
            else
            {
                Sound.UI_TOGGLE_ON();
            }
        }
        else
        {
            Sound.UI_BUTTON_NO();
        }
    }
    
    /**
     * Same toggle rules as attack, but leaves CourseGo alone, so repairing does not stop a course
     * in progress.
     */
    public static final void repair(int id)
    {
        if(id == _repairId)
        {
            id = Integer.MIN_VALUE;
        }
        if (_repairId != id)
        {
            _repairId = id;
            Network.send( SetRepair.fill(id) );
            
            if(id == Integer.MIN_VALUE)
            {
                Sound.UI_TOGGLE_OFF();
            }
            else
            {
                Sound.UI_TOGGLE_ON();
            }
        }
        else
        {
            Sound.UI_BUTTON_NO();
        }
    }
    
    /**
     * Same toggle rules as attack, and it also stops automatic course movement so following and
     * course steering do not compete.
     */
    public static final void follow(int id)
    {
        State.CourseGo = false; //disable course
        
        if(id == _followId)
        {
            id = Integer.MIN_VALUE;
        }
        if (_followId != id)
        {
            _followId = id;
            Network.send( SetFollow.fill(id) );
            
            if(id == Integer.MIN_VALUE)
            {
                Sound.UI_TOGGLE_OFF();
            }
            else
            {
                Sound.UI_TOGGLE_ON();
            }
        }
        else
        {
            Sound.UI_BUTTON_NO();
        }
    }
    
    /**
     * Casts whatever State holds under MyID to ShipEntity; getMyCorp(ShipEntity) below handles a
     * null result.
     */
    public static final ShipEntity getMyShip()
    {
        return (ShipEntity)State.getEntity(MyID);
    }
    public static final ClientPlayer getMyPlayer()
    {
        return State.getPlayer(MyID);
    }
    public static final ClientCorp getMyCorp()
    {
        return getMyCorp( (ShipEntity)State.getEntity(MyID) );
    }
    /**
     * A null ship, such as before login, gives a null corporation instead of failing.
     */
    public static final ClientCorp getMyCorp(ShipEntity myShip)
    {
        return (myShip == null ? null : State.getCorp( myShip.CorpID ));
    }
    
    /**
     * Move cooldown comes entirely from the ship's own speed; myShip must be non-null, which
     * updateCourse checks before calling.
     */
    public static final int getMoveCooldown(ShipEntity myShip)
    {
        return myShip.getMoveSpeedMS();
    }
    
    /**
     * Shows whole seconds rounded up by integer division plus one: 2500 ms gives 2 + 1 = "3", 1000
     * ms gives "2" and 1 ms gives "1"; zero or less gives an empty string.
     */
    public static final String getAttackCooldownText()
    {
        return (AttackCooldownMS <= 0 ? "" : Integer.toString(Math.round(AttackCooldownMS / 1000) + 1));
    }
    public static final String getMoveCooldownText()
    {
        return (MoveCooldownMS <= 0 ? "" : Integer.toString(Math.round(MoveCooldownMS / 1000) + 1));
    }
    public static final String getRepairCooldownText()
    {
        return (RepairCooldownMS <= 0 ? "" : Integer.toString(Math.round(RepairCooldownMS / 1000) + 1));
    }
    /**
     * Unlike the cooldown texts, an expired or never-set timer shows "?" instead of an empty
     * string.
     */
    public static final String getSpaceBallNextRollText()
    {
        return (SpaceBall_NextRollMS <= 0 ? "?" : Integer.toString(Math.round(SpaceBall_NextRollMS / 1000) + 1));
    }
    
    /**
     * Resets the client to its logged-out state. Lists are replaced with new ones only when they
     * hold items, so objects still holding the old lists keep their contents. Map cells are
     * cleared in place. Any exception is caught and printed, so a failure part-way leaves the
     * later fields untouched.
     */
    public static final void clear()
    {
        try
        {
            if(DEBUG)
                Log.i(TAG, "clear()");
            
            State.clear();
            // Dropping the current sector makes findPath and updateCourse do nothing until the
            // next UpdateCurrentSector.
            MySector = null;
            
            // Bank
            if(!Bank.isEmpty())
            {
                // Replaces the list instead of emptying it, matching the swap-on-write rule the
                // other shared lists follow.
                Bank = new ArrayList<EquipmentItem>();
            }
            
            // SpaceBall
            if(!SpaceBall_Bets.isEmpty())
            {
                SpaceBall_Bets = new ArrayList<SpaceBallBet>();
            }
            if(!SpaceBall_Msg.isEmpty())
            {
                SpaceBall_Msg = new ArrayList<String>();
            }
            // Overwrites the current array in place; -1 marks a slot with no known roll.
            for(int i = 0; i < SpaceBall_LastRolls.length; i++)
            {
                SpaceBall_LastRolls[i] = -1;
            }
            SpaceBall_Refresh = false;
            
            // Base properties
            MyID = Integer.MIN_VALUE;
            // Base player values go back to their logged-out defaults; MyID above is reset to the
            // same Integer.MIN_VALUE sentinel used for targets.
            Credits = 0;
            BankCap = 0;            
            AttackCooldownMS = 0;
            MoveCooldownMS = 0;
            RepairCooldownMS = 0;
            // Both minute-based timers restart at one full minute.
            MinuteTimerMS = 60000;
            SpaceBall_NextRollMS = 60000;
            
            // Ids
            _followId = Integer.MIN_VALUE;
            // Clearing the targets locally sends nothing to the server.
            _attackId = Integer.MIN_VALUE;
            _repairId = Integer.MIN_VALUE;
            
            // Map
            for(int x = 0; x < Map.length; x++)
            {
                // Empties each existing sector without replacing it, so references such as Map
                // cells held by a planned course stay the same objects.
                for(int y = 0; y < Map[x].length; y++)
                {
                    Map[x][y].clear();
                }
            }
        }
        catch(Exception exe)
        {
            // Swallowed so a partial failure during logout or reconnect cannot stop the caller.
            exe.printStackTrace();
        }
    }
    
    /**
     * Runs once per frame. Commands go first so entity and sector data are current before
     * relations and the course are used. Relations are recomputed for every entity only when at
     * least one command arrived, since any command may have changed a corporation or hardcore
     * flag. MinuteTimerMS is always decremented, but the other timers only while positive, so they
     * stop at most one frame below zero: MoveCooldownMS 30 with elapsedMS 50 ends at -20 and then
     * stays there.
     */
    public static final void update(int elapsedMS) throws Exception
    {
        boolean gotCommand = processCommands();
        // Read after processCommands so it reflects an UpdatePlayerLoad or entity update handled
        // this frame.
        ShipEntity myShip = Game.getMyShip();
        
        if(gotCommand)
        {
            // setRelation does nothing while myShip is null, so before login the entities keep
            // whatever relation they had.
            for( Entity e : State.getEntityAL() )
            {
                setRelation(myShip, e);
            }
        }
        
        //update timers
        MinuteTimerMS -= elapsedMS;
        if(MoveCooldownMS > 0)      MoveCooldownMS -= elapsedMS;
        if(AttackCooldownMS > 0)    AttackCooldownMS -= elapsedMS;
        if(RepairCooldownMS > 0)    RepairCooldownMS -= elapsedMS;
        if(SpaceBall_NextRollMS > 0)SpaceBall_NextRollMS -= elapsedMS;
        
        // Done after the timers so a move cooldown reaching zero in this frame can send the next
        // step in the same frame.
        updateCourse(myShip);
    }
    /**
     * Drains every queued command in one call and reports whether at least one was read, which
     * update uses to decide whether relations need refreshing. Each case casts the command to the
     * class its Type names, so a Type code and a class must stay paired.
     */
    private static final boolean processCommands() throws Exception
    {
        Command command = Network.getNextCommand();
        boolean worked = (command != null);
        while(command != null)
        {
            switch(command.Type)
            {
                case Command.SET_MAGIC_VALUES:    
                    Game.process((SetMagicValues)command);
                    break;
                case Command.HANDSHAKE:
                    Game.process((Handshake)command);
                    break;
                // Keep-alive messages only reset the network's liveness tracking and produce no UI
                // effect.
                case Command.ALIVE: // keep-alive
                    Network.gotAlive();
                    break;
                case Command.SHOW_POPUP:
                    Game.showPopup(((ShowPopupCommand)command).Text);
                    break;
                case Command.SHOW_REPORT:
                    Game.showReport(((ShowReportCommand)command).Report);
                    break;
                case Command.UPDATE_CURRENT_SECTOR:      
                    Game.process((UpdateCurrentSector)command);
                    break;
                case Command.UPDATE_ENTITY:
                    Game.process((UpdateEntity)command);
                    break;
                case Command.ATTACK_EVENT:  
                    Game.process((AttackEvent)command);
                    break;
                case Command.CHAT_MESSAGE:
                    Game.process((ChatMessage)command);
                    break;
                case Command.HARVEST_EVENT:
                    Game.process((HarvestEvent)command);
                    break;
                case Command.SET_ATTACK:
                    Game.process((SetAttack)command);
                    break;
                case Command.SET_FOLLOW:
                    Game.process((SetFollow)command);
                    break;
                case Command.SET_REPAIR:
                    Game.process((SetRepair)command);
                    break;
                case Command.SET_HARDCORE:
                    Game.process((SetHardcoreMode)command);
                    break;   
                case Command.UPDATE_SECTOR:
                    Game.process((UpdateSector)command);
                    break;
                case Command.UPDATE_PLAYER_LOAD:
                    Game.process((UpdatePlayerLoad)command);
                    break;
                case Command.UPDATE_PLAYER:
                    Game.process((UpdatePlayer)command);
                    break;
                case Command.UPDATE_PLAYER_CREDITS:
                    Game.process((UpdatePlayerCredits)command);
                    break;
                case Command.UPDATE_PLAYER_BUYABLES:
                    Game.process((UpdatePlayerBuyables)command);
                    break;
                case Command.UPDATE_PLAYER_LOCATION:
                    Game.process((UpdatePlayerLocation)command);
                    break;
                case Command.UPDATE_PLAYER_STATUS:
                    Game.process((UpdatePlayerStatus)command);
                    break;
                case Command.UPDATE_SHIP_RESOURCES:
                    Game.process((UpdateShipResources)command);
                    break;
                case Command.GAIN_XP_EVENT:
                    Game.process((GainXPEvent)command);
                    break;
                case Command.UPDATE_PLAYER_COOLDOWNS:    
                    Game.process((UpdatePlayerCooldowns)command);
                    break;
                case Command.UPDATE_PLAYER_BANK:
                    Game.process((UpdatePlayerBank)command);
                    break;
                case Command.REMOVE_ENTITY:
                    Game.process((RemoveEntity)command);
                    break;
                case Command.GAIN_ITEM_EVENT:
                    Game.process((GainItemEvent)command);
                    break;
                case Command.UPDATE_CORPORATION:
                    Game.process((UpdateCorporation)command);
                    break;      
                case Command.CHANGE_MONEY_EVENT:
                    Game.process((ChangeMoneyEvent)command);
                    break;
                case Command.UPDATE_STARPORT_PRICE_MOD:
                    Game.process((UpdateStarportPriceMod)command);
                    break;
                case Command.UPDATE_CORP_TECH:
                    Game.process((UpdateCorpTech)command);
                    break;
                case Command.UPDATE_SPACEBALL_BETS:
                    Game.process((UpdateSpaceBallBets)command);
                    break;
                case Command.UPDATE_SPACEBALL_TIME:
                    Game.process((UpdateSpaceBallTime)command);
                    break;
                // Any type not handled above is passed on unchanged for the UI to handle, with a
                // debug trace when DEBUG is set.
                default:
                    if(Game.DEBUG)
                        Log.i(TAG, "Dropped Command: " + command.getClass().getSimpleName());
                    
                    Game.UICommands.add(command);
                    break;
            }
            // Pulls the next command until the queue is empty.
            command = Network.getNextCommand(); //get next in loop if there is another one.
        }
        return worked;
    }
    
    /**
     * Stores the server's roll history and next-roll time, flags the UI for refresh and prepends a
     * log line for the newest roll. The timer converts seconds to milliseconds, so 42 becomes
     * 42000. The log line is built from index 0 of the new array, which must therefore hold at
     * least one entry.
     */
    private static final void process(UpdateSpaceBallTime command)
    {
        // Set last rolls
        Game.SpaceBall_LastRolls = command.LastRolls;
        
        // Set timer
        Game.SpaceBall_NextRollMS = command.NextRollSeconds * 1000;
        
        // Update UI
        Game.SpaceBall_Refresh = true;
        
        // Update msg log
        StringBuilder sb = new StringBuilder(100);
        sb.append(Utility.now());
        sb.append(" - Roll ");
        // Index 0 of the array just stored is treated as the latest roll.
        byte roll = Game.SpaceBall_LastRolls[0];
        sb.append(SpaceBallBet.getName(roll));
        sb.append(" ");
        // Red and black are checked in that order; a roll that is neither gets no colour word, and
        // one that is gets two spaces before it because a space was already appended.
        if(SpaceBallBet.isRed(roll))
        {
            sb.append(" RED");
        }
        else if(SpaceBallBet.isBlack(roll))
        {
            sb.append(" BLACK");
        }
        
        // Works on a copy and swaps it in, keeping readers of the old list unaffected.
        ArrayList<String> temp = new ArrayList<String>(Game.SpaceBall_Msg);
        temp.add(0, sb.toString());
        // Drops the oldest entries from the end until at most 25 remain.
        while(temp.size() > 25)
        {
            temp.remove( temp.size()-1 );
        }
        Game.SpaceBall_Msg = temp;
    }
    /**
     * Bets are taken exactly as the server sent them, with no merge with the previous list.
     */
    private static final void process(UpdateSpaceBallBets command)
    {
        Game.SpaceBall_Bets = command.Bets;
    }
    
    /**
     * Filters, cleans, logs and sounds one chat message. Names on the ignore list are matched in
     * upper case, and a message with an empty sender is never ignored. A channel switched off in
     * GameSettings drops only messages that have a sender, so senderless system lines on that
     * channel still show. Market events are dropped whenever their setting is off.
     */
    private static final void process(ChatMessage command)
    {
        // Ignore?
        if(command.Snd.length() <= 0 || !GameSettings.Ignore.contains(command.Snd.toUpperCase())) 
        {
            ClientPlayer myPlayer = Game.getMyPlayer();
            
            // Channel filters
            switch(command.Channel)
            {
                // Each player-chat channel follows the same rule: drop the message when the
                // channel is disabled and the message has a sender.
                case ChatMessage.SERVER:
                    if(!GameSettings.General && (command.Snd.length() > 0))
                        return;
                    break;
                case ChatMessage.CORP:
                    if(!GameSettings.Corp && (command.Snd.length() > 0))
                        return;
                    break;
                case ChatMessage.SECTOR:
                    if(!GameSettings.Sector && (command.Snd.length() > 0))
                        return;
                    break;
                case ChatMessage.PRIVATE:
                    if(!GameSettings.Private && (command.Snd.length() > 0))
                        return;
                    break;
                case ChatMessage.MARKET:
                    if(!GameSettings.Market && (command.Snd.length() > 0))
                        return;
                    break;
                case ChatMessage.MARKET_EVENT:
                    if(!GameSettings.MarketEvents)
                        return;
                    break;
                case ChatMessage.SPACEBALL:
                    String msg = command.Message;
                    // A SpaceBall message naming this player with "won" or "lost" is copied into
                    // SpaceBall_Msg before the channel setting is checked, so results reach the
                    // SpaceBall log even with that channel hidden; this path does not apply the
                    // 25-entry cap.
                    if((myPlayer != null) && msg.contains(myPlayer.Name) && (msg.contains("won") || msg.contains("lost")))
                    {
                        ArrayList<String> temp = new ArrayList<String>(Game.SpaceBall_Msg);
                        temp.add(0, Utility.now() + " - " + msg);
                        Game.SpaceBall_Msg = temp;
                    }
                    if(!GameSettings.SpaceBall)
                        return;
                    break;
            }
            //bad word filter  
            switch(command.Channel)
            {
                // Only the five player-chat channels pass through ProfanityFilter; other channels
                // such as CONSOLE, EVENT and ALERT keep their text unchanged.
                case ChatMessage.SERVER:
                case ChatMessage.CORP:
                case ChatMessage.SECTOR:
                case ChatMessage.PRIVATE:
                case ChatMessage.MARKET:
                    command.Message = ProfanityFilter.parse(command.Message);
                    break;
            }
            //formatting
            Game.addNotification(command.getText(), LogEventType.getEventType(command.Channel));
            
            // Remembers the other party of a private conversation, sender or recipient, skipping
            // this player's own name, so the chat dialog can offer it as a reply target.
            if ((myPlayer != null) && (command.Channel == ChatMessage.PRIVATE))
            {
                if ((command.Rec.length() > 0) && (myPlayer.Name.equals(command.Rec) == false))
                {
                    ChatDialog.addPrivateName(command.Rec);
                }
                if ((command.Snd.length() > 0) && (myPlayer.Name.equals(command.Snd) == false))
                {
                    ChatDialog.addPrivateName(command.Snd);
                }
            }
            
            // Sound
            if(GameSettings.ChatAlertSound)
            {
                // Each channel passes its own value to Sound.UI_CHAT; unlisted channels, including
                // SERVER, use 1.0.
                switch(command.Channel)
                {
                    case ChatMessage.CORP:
                        Sound.UI_CHAT(0.96F);
                        break;
                    case ChatMessage.SECTOR:
                        Sound.UI_CHAT(0.94F);
                        break;
                    case ChatMessage.PRIVATE:
                        Sound.UI_CHAT(0.92F);
                        break;
                    case ChatMessage.CONSOLE:
                        Sound.UI_CHAT(0.80F);
                        break;
                    case ChatMessage.EVENT:
                        Sound.UI_CHAT(0.88F);
                        break;
                    case ChatMessage.ALERT:
                        Sound.UI_CHAT(0.86F);
                        break;
                    case ChatMessage.MARKET:
                        Sound.UI_CHAT(1.02F);
                        break;
                    case ChatMessage.MARKET_EVENT:
                        Sound.UI_CHAT(1.03F);
                        break;
                    case ChatMessage.SPACEBALL:
                        Sound.UI_CHAT(0.70F);
                        break;
                    default:
                        Sound.UI_CHAT(1.0F);
                        break;
                }
            }
        }
    }
    
    /**
     * Sets an entity's relation to the player's ship and does nothing when myShip is null. The own
     * ship and Earth are SELF. Ships are ALLY when they share a real corporation, ENEMY when both
     * ships are hardcore, and otherwise NEUTRAL. NPCs are always ENEMY_NPC. Garrisons and planets
     * are ALLY only when owned by the player's corporation. Every other type gets NONE.
     */
    private static final void setRelation(ShipEntity myShip, Entity entity)
    {
        if(myShip != null)
        {
            if(entity.ID == myShip.ID || entity.isEarth())
            {
                entity.Relation = RelationType.SELF;
            }
            else
            {
                switch(entity.Type)
                {
                    case Entity.SHIP:
                        ShipEntity shipEntity = (ShipEntity)entity;
                        // Requiring CorpID to differ from Short.MIN_VALUE keeps two
                        // corporation-less ships from counting as allies: with both at MIN_VALUE
                        // the test is false and the ship falls to the hardcore or neutral branch.
                        if( ((myShip.CorpID != Short.MIN_VALUE) && (myShip.CorpID == shipEntity.CorpID)) == false)
                        {
                            if(myShip.isHardcore())
                            {
                                entity.Relation = (shipEntity.isHardcore() ? RelationType.ENEMY : RelationType.NEUTRAL);
                            }
                            else
                            {
                                entity.Relation = RelationType.NEUTRAL;
                            }
                        }
                        else
                        {
                            entity.Relation = RelationType.ALLY;
                        }
                        break;
                    case Entity.NPC:
                        entity.Relation = RelationType.ENEMY_NPC;
                        break;
                    case Entity.GARRISON:
                        GarrisonEntity garrisonEntity = (GarrisonEntity)entity;
                        // An unowned garrison is ENEMY even when the player also has no
                        // corporation, because the MIN_VALUE check is made before comparing
                        // corporations.
                        garrisonEntity.Relation = ((garrisonEntity.CorpID == Short.MIN_VALUE) ||  (garrisonEntity.CorpID != myShip.CorpID) ? RelationType.ENEMY : RelationType.ALLY);
                        break;
                    case Entity.PLANET:
                        PlanetEntity planetEntity = (PlanetEntity)entity;
                        planetEntity.Relation = ((planetEntity.CorpID == Short.MIN_VALUE) || (planetEntity.CorpID != myShip.CorpID) ? RelationType.ENEMY : RelationType.ALLY);
                        break;
                    default:
                        entity.Relation = RelationType.NONE;
                        break;
                }
            }
        }
    }
    
    /**
     * Plans a course to target only when both sectors are known and on the same layer; a layer of
     * Byte.MIN_VALUE on the target rejects it silently. Choosing the current sector clears the
     * course. Otherwise PathFinder builds the route, and a null result plays the refusal sound.
     * This sets the route but never sets CourseGo, so moving still depends on that flag.
     */
    public static final void findPath(ClientSector target)
    {
        if( (MySector != null) && (target != null) && (target.Layer != Byte.MIN_VALUE) && (MySector.Layer == target.Layer))
        {
            if(target == MySector)
            {   
                State.clearCourse();
                Sound.COURSE();
            }
            else
            {
                ArrayList<ClientSector> path = PathFinder.find(Map, MySector, target);
                if(path != null)
                {
                    State.setCourse(path);
                    Sound.COURSE();
                }
                else
                {
                    Sound.UI_BUTTON_NO();
                }
            }
        }
    }
    /**
     * Keeps the course consistent with the map and drives automatic movement. Starting from
     * MySector, each step must connect to the last step kept, and steps that do not are dropped.
     * With course [A, B, C], where MySector connects to A, A does not connect to B and A connects
     * to C, the result is [A, C]. A copy is made only when something must be removed. When
     * CourseGo is on and the move cooldown has expired, the cooldown restarts from the ship's
     * speed and a move toward the first step is sent.
     */
    private static final void updateCourse(ShipEntity myShip)
    {
        if( (MySector != null) && (myShip != null))
        {   
            ArrayList<ClientSector> course = State.getCourse();
            if((course != null) && !course.isEmpty())
            {
                //if the path is connected... 
                ClientSector last = MySector;
                ArrayList<ClientSector> newCourse = null;
                for(ClientSector target : course)
                {
                    if(!last.isConnected(target))
                    {
                        if(newCourse == null)
                            newCourse = new ArrayList<ClientSector>(course);
                        
                        // The pruned step is removed from the copy while the loop still walks the
                        // original list, so iteration is not disturbed.
                        newCourse.remove(target);
                    }
                    else
                    {
                        last = target;
                    }
                }
                if(newCourse != null)
                    State.setCourse(newCourse);
                
                // Re-read because setCourse may have installed the pruned list.
                course = State.getCourse();
                if(State.CourseGo)
                {
                    // CourseGo is cleared here only when a course that was non-empty has been
                    // pruned to nothing; a course that was already null or empty skips this block.
                    if(course.isEmpty())
                    {
                        //no more steps! 8D
                        State.CourseGo = false;
                    }
                }
                
                if(MoveCooldownMS <= 0)
                {  
                    if(State.CourseGo)
                    {
                        MoveCooldownMS = getMoveCooldown(myShip);
                        // course is non-empty here, because an empty course with CourseGo set was
                        // turned off just above.
                        byte direction = MySector.getDirection( course.get(0) );
                        Network.send( new RequestMove(direction) );
                    }
                }
            }  
        }
    }
    
    // Load Magic Values
    private static final void process(SetMagicValues command)
    {
        MagicValues.AuctionFee = command.AuctionFee;
        MagicValues.MaxItemRank = command.MaxItemRank;
        MagicValues.HullRepairSpeedMS = command.HullRepairSpeedMS;
        MagicValues.HullRepairBase = command.HullRepairBase;
        MagicValues.HullBase = command.HullBase;
        MagicValues.MoveSpeedBase = command.MoveSpeedBase;
        MagicValues.NpcHullMod = command.NpcHullMod;
        MagicValues.DailySpecial = command.DailySpecial;
    }
    /**
     * Accepts the server when its version is at most Settings.CompliantVersion and is not -128
     * (Byte.MIN_VALUE), then stores that version and the network IV. Otherwise the client sets a
     * permanent halt on the network, shuts it down and tells the user to update. With
     * CompliantVersion 5, a server version of 6 is rejected.
     */
    private static final void process(Handshake command)
    {
        byte version = command.Version;
        if(version <= Settings.CompliantVersion && version != -128)
        {
            Settings.ServerVersion = version;
            Network.IV = command.IV;
        }
        else
        {
            Network.PermHalt = true;
            Network.shutdown();
            Game.showPopup("Client is out of date!\n"
                + "You must update to the latest version!\n\n"
                + "Need help?\n"
                + " Email support@game.example");
        }
    }
    /**
     * Server-confirmed targets overwrite the local toggles directly, without sending anything back
     * or playing a sound.
     */
    private static final void process(SetAttack command)
    {
        _attackId = command.TargetID;
    }
    private static final void process(SetFollow command)
    {
        _followId = command.TargetID;
    }
    private static final void process(SetRepair command)
    {
        _repairId = command.TargetID;
    }
    /**
     * The flag is applied only to combat entities; relations pick it up on the same frame's update
     * pass, because a command arrived.
     */
    private static final void process(SetHardcoreMode command)
    {
        Entity entity = State.getEntity(command.TargetID);
        if(entity != null)
        {
            if(entity instanceof CombatEntity)
            {
                ( (CombatEntity)entity ).setHardcore(command.Value);
            }
        }
    }
    
    /**
     * Moves the player to a new sector. On a layer change, every cell not already tagged with the
     * new layer is cleared, so sectors from the old layer do not linger. The current cell is then
     * tagged with its layer, the entity set is replaced, the move sound plays and the view is told
     * to jump, snapping to the ship unless the user is dragging it.
     */
    private static final void process(UpdateCurrentSector command)
    {
        //clear the map if it's a different layer
        if(_lastLayer != command.Layer)
        {
            _lastLayer = command.Layer;
            
            for(int x = 0; x < Map.length; x++)
            {
                for(int y = 0; y < Map[x].length; y++)
                {
                    ClientSector sector = Map[x][y];
                    if(sector.Layer != _lastLayer)
                        sector.clear();
                }
            }
        }
        
        //Current
        MySector = Map[command.X][command.Y];
        // Tagging the layer is what lets findPath check that a target is on the same layer.
        MySector.Layer = command.Layer;
        
        // Replaces the whole visible entity set with the sector's entities; their relations are
        // refreshed in the same update pass.
        State.setEntities(command.Entities);
        
        //Sound
        ShipEntity myShip = Game.getMyShip();
        SoundEvent sound = SoundHelper.GetMoveSound(myShip);
        Sound.play(sound);
        
        GameSurfaceView.DoJump = true;
        // A drag in progress keeps the user's view instead of snapping back to the ship.
        GameSurfaceView.SnapToCurrent = !GameSurfaceView.Drag;
    }
    
    /**
     * Coordinates outside the map give a null sector from getSector and the update is ignored.
     */
    public static final void process(UpdateSector command)
    {
        ClientSector sector = getSector(command.X, command.Y);
        if(sector != null)
        {
            sector.update(command);
        }
    }
    
    /**
     * The server's total replaces the local value; ChangeMoneyEvent only logs and never changes
     * Credits.
     */
    private static final void process(UpdatePlayerCredits command)
    {
        Credits = command.Credits;
    }
    /**
     * Completes login. It stores this player's id, remembers the player name for the next launch
     * and queues a settings save, then switches Mode with the last activity identifier. It expects
     * State to already hold a player record for the new MyID, since the name is read directly.
     */
    private static final void process(UpdatePlayerLoad command)
    {
        MyID = command.MyID;
        ClientPlayer player = Game.getMyPlayer();
        GameSettings.LastName = player.Name;
        GameSettings.QueueSave = true;  
        
        Mode.setMode(2, Mode.getLastActivityIdent());
    }
    /**
     * Server cooldowns overwrite the local countdowns, bringing the client back in line with the
     * server.
     */
    private static final void process(UpdatePlayerCooldowns command)
    {
        AttackCooldownMS = command.AttackCooldownMS;
        MoveCooldownMS = command.MoveCooldownMS;
        RepairCooldownMS = command.RepairCooldownMS;
    }
    private static final void process(UpdatePlayerBuyables command)
    {
        BankCap = command.BankCap;
    }
    
    /**
     * Expects the player record to exist already, since set is called on it directly.
     */
    private static final void process(UpdatePlayerLocation command)
    {
        ClientPlayer player = State.getPlayer(command.PlayerID);
        player.set(command);
    }
    
    private static final void process(UpdatePlayer command)
    {   
        State.createPlayer(command);
    }  
    /**
     * Applies a player's status and reacts only when the online flag changes; the test is an
     * exclusive or of before and after, so true to false or false to true both count. Players with
     * at least VOLUNTEER access are added to the friends list in upper case. Friends then get a
     * connected or disconnected line with event type 0.
     */
    private static final void process(UpdatePlayerStatus command)
    {
        ClientPlayer player = State.getPlayer(command.ID);
        
        boolean wasOnline = (player != null) && player.Online;
        player.set(command);
        
        if( (wasOnline && !player.Online) || (!wasOnline && player.Online) ) //change?
        {
            State.flagRefreshOnlinePlayers();

            String name = player.Name.toUpperCase();
            //players with an access level are auto-friends
            if(player.AccessLevel >= PlayerAccessLevel.VOLUNTEER)
            {
                if(!GameSettings.Friend.contains(name))
                    GameSettings.Friend.add(name);
            }
            
            if(GameSettings.Friend.contains(name))
                Game.addNotification((player.Online ? "[w]* " + player.Name + " connected" : "[w]* " + player.Name + " disconnected"), (byte) 0);
        }
    }
    
    /**
     * The bank list is taken exactly as sent, replacing the previous one.
     */
    private static final void process(UpdatePlayerBank command)
    {
        Bank = command.Bank;
    }
    
    /**
     * Updates the price modifiers for all five resource classes on a known star port; an unknown
     * id is ignored.
     */
    private static final void process(UpdateStarportPriceMod command)
    {
        StarPortEntity port = (StarPortEntity)State.getEntity(command.ID);
        if(port != null)
        {
            port.setPriceMod(ResourceClass.ORGANIC, command.Or_PriceMod);
            port.setPriceMod(ResourceClass.GAS, command.Ga_PriceMod);
            port.setPriceMod(ResourceClass.METAL, command.Me_PriceMod);
            port.setPriceMod(ResourceClass.RADIOACTIVE, command.Ra_PriceMod);
            port.setPriceMod(ResourceClass.DARKMATTER, command.Dm_PriceMod);
        }
    }
    
    /**
     * Logs and applies a ship's new resource totals. For each resource a gain is shown as
     * +difference and a loss as -difference: DarkMatter going from 10 to 14 adds " | +4
     * DarkMatter". The line is logged only when something changed and the ship is relevant to the
     * loot log, as type 11 for the own ship and 10 otherwise. The totals are stored either way.
     */
    private static final void process(UpdateShipResources command)
    {
        ShipEntity ship = (ShipEntity)State.getEntity(command.ShipID);
        if(ship != null)
        {
            //generate text
            if(EventLogBehavior.isRelevant(GameSettings.EventLog_Loot, ship.Relation))
            {
                StringBuilder sb = new StringBuilder(20);
                appendTitle(sb, ship);
                sb.append("[w]");

                //dm
                if(ship.DarkMatter < command.DarkMatter)
                    sb.append(" | +" + (command.DarkMatter - ship.DarkMatter) + " DarkMatter");
                else if (ship.DarkMatter > command.DarkMatter)
                    sb.append(" | -" + (ship.DarkMatter - command.DarkMatter) + " DarkMatter");
                //ra
                if(ship.Radioactives < command.Radioactives)   
                    sb.append(" | +" + (command.Radioactives - ship.Radioactives) + " Radioactives");
                else if (ship.Radioactives > command.Radioactives)
                    sb.append(" | -" + (ship.Radioactives - command.Radioactives) + " Radioactives");
                //me
                if(ship.Metals < command.Metals)
                    sb.append(" | +" + (command.Metals - ship.Metals) + " Metals");
                else if (ship.Metals > command.Metals)
                    sb.append(" | -" + (ship.Metals - command.Metals) + " Metals");
                //ga
                if(ship.Gas < command.Gas)
                    sb.append(" | +" + (command.Gas - ship.Gas) + " Gas");
                else if (ship.Gas > command.Gas)
                    sb.append(" | -" + (ship.Gas - command.Gas) + " Gas");
                //or
                if(ship.Organics < command.Organics)
                    sb.append(" | +" + (command.Organics - ship.Organics) + " Organics");
                else if (ship.Organics > command.Organics)
                    sb.append(" | -" + (ship.Organics - command.Organics) + " Organics");
                // The comparisons with the old totals must happen before the new values are copied
                // in below, or every difference would read zero.
                if( 
                    (ship.DarkMatter != command.DarkMatter) ||
                    (ship.Radioactives != command.Radioactives) ||
                    (ship.Metals != command.Metals) ||
                    (ship.Gas != command.Gas) ||
                    (ship.Organics != command.Organics)
                )
                {
                    Game.addNotification(sb.toString(), (ship.ID == Game.MyID ? (byte) 11 : (byte) 10));
                }
            }
            
            //transfer values
            ship.DarkMatter = command.DarkMatter;
            ship.Radioactives = command.Radioactives;
            ship.Metals = command.Metals;
            ship.Gas = command.Gas;
            ship.Organics = command.Organics;
        }
    }
    /**
     * Sets only the corporation's name.
     */
    private static final void process(UpdateCorporation command)
    {
        ClientCorp corp = State.getCorp(command.ID);
        corp.Name = command.Name;
    }  
    /**
     * Replaces the corporation's tech values with the array as sent.
     */
    private static final void process(UpdateCorpTech command)
    {
        ClientCorp corp = State.getCorp(command.CorpID);
        corp.Tech.Values = command.Values;
    }
    
    /**
     * Logs a credit change for a relevant entity, type 11, and plays the credits sound only for
     * the own ship. A negative change uses Math.abs so the minus sign appears once, before the
     * dollar sign. A change of zero still logs the bare title.
     */
    private static final void process(ChangeMoneyEvent command)
    {
        Entity e = State.getEntity(command.EntityID);
        if(e != null)
        {
            //generate text
            if(EventLogBehavior.isRelevant(GameSettings.EventLog_Loot, e.Relation))
            {
                StringBuilder sb = new StringBuilder(20);
                appendTitle(sb, e);
                sb.append("[w]");

                //credits
                if(command.Credits > 0)
                    sb.append(" | +$" + StringUtility.getCommas(command.Credits) + " Credits");
                else if (command.Credits < 0)
                    sb.append(" | -$" + StringUtility.getCommas(Math.abs(command.Credits)) + " Credits");
                Game.addNotification(sb.toString(), (byte) 11);
                
                if(e.ID == Game.MyID)
                {
                    Sound.UI_CREDITS();
                }
            }
        }
    }
    
    /**
     * Logs a looted item for a relevant entity, using the item's long name with the same
     * formatting flags as the other loot lines.
     */
    private static final void process(GainItemEvent command)
    {
        Entity e = State.getEntity(command.EntityID);
        if(e != null)
        {
            if(EventLogBehavior.isRelevant(GameSettings.EventLog_Loot, e.Relation))
            {
                StringBuilder sb = new StringBuilder(150);
                appendTitle(sb, e);
                sb.append("[w] | +");
                command.Item.appendLongName(sb, false, true, false, false);
                Game.addNotification(sb.toString(), (byte) 11);
            }
        }
    }
    /**
     * Adds the gained XP to the ship's total before logging, whether or not the line is shown. The
     * prefix omits the plus sign for negative amounts so their own minus sign is not doubled.
     */
    private static final void process(GainXPEvent command)
    {
        ShipEntity ship = (ShipEntity)State.getEntity(command.ShipID);
        if(ship != null)
        {
            ship.XP += command.XP;
            
            if(EventLogBehavior.isRelevant(GameSettings.EventLog_Loot, ship.Relation))
            {
                StringBuilder sb = new StringBuilder(100);
                appendTitle(sb, ship);
                sb.append("[w]");
                sb.append( command.XP >= 0 ? " | +" : " | " );
                sb.append( StringUtility.getCommas(command.XP) );
                sb.append( " XP" );

                Game.addNotification(sb.toString(), (byte) 11);
            }
        }
    }
    
    /**
     * Adds or replaces an entity and sets its relation at once, so the notification colours below
     * are right without waiting for the next relation pass. A null result from addEntity is
     * treated as a new arrival. Dropped items are always announced, money and resource cargo stay
     * silent, and other types are announced only if relevant to the movement log. Every new entity
     * plays its move sound.
     */
    private static final void process(UpdateEntity command)
    {
        Entity e = command.Target;
        Entity replaced = State.addEntity(e);
        setRelation(Game.getMyShip(), e);
        
        if(replaced == null)
        {
            //new entity
            switch(e.Type)
            {
                case Entity.CARGO_ITEM:
                    CargoItemEntity cargoEntity = (CargoItemEntity)e;
                    StringBuilder sb = new StringBuilder(150);
                    cargoEntity.Item.appendLongName(sb, true, true, false, false);
                    sb.append(" [w]dropped!");
                    Game.addNotification(sb.toString(), (byte) 10);
                    break;
                    
                case Entity.CARGO_MONEY:
                case Entity.CARGO_RESOURCE:
                    
                    // no notification
                    break;
                    
                default:
                    if(EventLogBehavior.isRelevant(GameSettings.EventLog_Movement, e.Relation))
                    {
                        sb = new StringBuilder(50);
                        appendTitle(sb, e);
                        sb.append(" [w]arrived!");
                        Game.addNotification(sb.toString(), (byte) 10);
                    }
                    break;
            }
            
            //sound
            SoundEvent sound = SoundHelper.GetMoveSound(e);
            Sound.play(sound);
        }
    }
    /**
     * Removes an entity and reports why. For the listed events the attack and follow targets are
     * cancelled if they pointed at it. MOVED and DRAGGED keep them, and the repair target is never
     * cleared here. SILENT removes without text. Destruction, wormhole jumps and logouts are
     * always logged, while moves and drags are logged only when relevant to the movement log.
     */
    private static final void process(RemoveEntity command)
    {
        switch(command.Event)
        {
            // The target reset happens before removal, so it applies even when the entity was not
            // in State.
            case RemoveEntity.SILENT:
            case RemoveEntity.DESTROYED:
            case RemoveEntity.EARTH_JUMP:
            case RemoveEntity.CORP_JUMP:
            case RemoveEntity.RIFT_JUMP:
            case RemoveEntity.LOGOUT:
                if(command.ID == _attackId) _attackId = Integer.MIN_VALUE;
                if(command.ID == _followId) _followId = Integer.MIN_VALUE;
                break;
        }
        
        //remove
        Entity e = State.removeEntity(command.ID);
        // Text and sounds need the removed entity; an id that State did not hold produces no
        // output.
        if(e != null)
        {
            //text
            StringBuilder sb = new StringBuilder(50);
            
            switch(command.Event)
            {
                case RemoveEntity.DESTROYED:
                    appendTitle(sb, e);
                    sb.append(" [w]was destroyed!");
                    Game.addNotification(sb.toString(), (byte) 11);
                    Sound.play(SoundHelper.GetDeathSound(e));
                    break;
                    
                // The move sound plays for every move; only the text depends on the movement log
                // setting.
                case RemoveEntity.MOVED:
                    //sound
                    SoundEvent sound = SoundHelper.GetMoveSound(e);
                    Sound.play(sound);
                    
                    if(EventLogBehavior.isRelevant(GameSettings.EventLog_Movement, e.Relation))
                    {
                        sb = new StringBuilder(50);
                        appendTitle(sb, e);
                        
                        if(command.Direction != Direction.None)
                        {
                            sb.append("[w] jumped ");
                            sb.append(Direction.getName(command.Direction)); 
                            sb.append(".");
                        }
                        else
                        {
                            sb.append("[w] slips away into the void!");
                        }
                        Game.addNotification(sb.toString(), (byte) 10);
                    }
                    break;
                    
                case RemoveEntity.EARTH_JUMP:
                case RemoveEntity.CORP_JUMP:
                case RemoveEntity.RIFT_JUMP:
                    sb = new StringBuilder(50);
                    appendTitle(sb, e);
                    sb.append(" [w]escapes through a wormhole!");
                    Game.addNotification(sb.toString(), (byte) 10);
                    
                    Sound.EARTH_JUMP();
                    break;
                    
                case RemoveEntity.LOGOUT:
                    sb = new StringBuilder(50);
                    appendTitle(sb, e);
                    sb.append(" [w]logged out");
                    Game.addNotification(sb.toString(), (byte) 10);
                    break;
                    
                case RemoveEntity.DRAGGED:
                    if(EventLogBehavior.isRelevant(GameSettings.EventLog_Movement, e.Relation))
                    {
                        sb = new StringBuilder(50);
                        appendTitle(sb, e);
                        
                        if(command.Direction != Direction.None)
                        {
                            sb.append("[w] was dragged ");
                            sb.append(Direction.getName(command.Direction)); 
                            sb.append("!");
                        }
                        else
                        {
                            sb.append("[w] was dragged into the void!");
                        }
                        Game.addNotification(sb.toString(), (byte) 10);
                    }
                    break;
            }
        }
    }
    
    /**
     * Plays the harvest sound only for other ships' harvests and logs a line when either the ship
     * or its target is relevant to the loot log; both entities must be known for the text.
     */
    private static final void process(HarvestEvent command)
    {
        ShipEntity ship     = (ShipEntity)State.getEntity(command.ShipID);
        Entity target       = State.getEntity(command.TargetID);
        
        //sound
        if(command.ShipID != Game.MyID)
            Sound.play(SoundHelper.GetHarvestSound(ship));
        
        //text
        if(target != null) if(ship != null)
        {
            boolean show = EventLogBehavior.isRelevant(GameSettings.EventLog_Loot, target.Relation) || EventLogBehavior.isRelevant(GameSettings.EventLog_Loot, ship.Relation);
            if(show)
            {
                StringBuilder sb = new StringBuilder(100);
                appendTitle(sb, ship);
                sb.append(" [w]harvests ");
                appendTitle(sb, target);
                sb.append("[w]...");
                Game.addNotification(sb.toString(), (byte) 10);
            }
        }
    }
    
    /**
     * Builds a combat line, applies the client-side effect and then logs it. Hits, grazes,
     * deflects and rams lower the target's hull; repairs raise it; a collision lowers both hulls,
     * so 20 damage takes 20 off each. A stun converts Damage seconds to milliseconds, and grapples
     * set or clear GrapplerID. Every event is queued in UICommands whatever the log settings.
     * Repairs are logged by the repair setting, everything else by the attack setting.
     */
    private static final void process(AttackEvent command)
    {
        Entity target       = State.getEntity(command.DefenderID);
        Entity attacker     = State.getEntity(command.AttackerID);
        
        StringBuilder sb = new StringBuilder(100);
        
        //health
        switch(command.EventType)
        {
            case AttackEvent.MISS:
                
                appendTitle(sb, attacker);
                sb.append(" [w]MISSES ");
                appendTitle(sb, target);
                sb.append("[w]!");
                
                //sound
                doAttackSound(attacker);
                
                break;
                
            case AttackEvent.GRAZE:
                appendTitle(sb, attacker);
                sb.append(" [w]GRAZES ");
                appendTitle(sb, target);
                sb.append(" [w]for ");
                sb.append(Integer.toString(command.Damage));
                sb.append(" damage!");
                //client only
                doAttackSound(attacker);
                doDefenseSound(target);
                if(target instanceof CombatEntity)
                    ( (CombatEntity)target ).Hull -= command.Damage;
                break;
                
            case AttackEvent.CRITICAL:
            case AttackEvent.SPLASH:
            case AttackEvent.HIT:
                appendTitle(sb, attacker);
                if(command.EventType == AttackEvent.CRITICAL)
                    sb.append(" [w]CRITICALS ");
                else if(command.EventType == AttackEvent.SPLASH)
                    sb.append(" [w]SPLASHES ");
                else
                    sb.append(" [w]attacks ");
                appendTitle(sb, target);
                sb.append(" [w]for ");
                sb.append(Integer.toString(command.Damage));
                sb.append(" damage!");

                //client only
                doAttackSound(attacker);
                doDefenseSound(target);
                if(target instanceof CombatEntity)
                    ( (CombatEntity)target ).Hull -= command.Damage;
                break;
                
            case AttackEvent.REPAIR_CRITICAL:
            case AttackEvent.REPAIR_SPLASH:
            case AttackEvent.REPAIR_NORMAL:
                
                appendTitle(sb, attacker);
                
                if(command.EventType == AttackEvent.REPAIR_CRITICAL)
                    sb.append(" [g]CRITICAL REPAIRS ");
                else if(command.EventType == AttackEvent.REPAIR_SPLASH)
                    sb.append(" [g]SPLASH REPAIRS ");
                else
                    sb.append(" [g]REPAIRS ");
                                
                appendTitle(sb, target);
                sb.append(" [w]for ");
                sb.append(Integer.toString(command.Damage));
                sb.append("!");
                
                //client only
                if(target instanceof CombatEntity)
                    ( (CombatEntity)target ).Hull += command.Damage;
                break;
                
            // For a stun, the target is named first and Damage holds seconds, so 3 becomes a 3000
            // ms stun.
            case AttackEvent.STUN:
                sb.append("<b>");
                appendTitle(sb, target);
                sb.append("[v] was STUNNED by ");
                appendTitle(sb, attacker);
                sb.append(" [v]for ");
                sb.append(Integer.toString(command.Damage));
                sb.append(" seconds!");
                
                //client only
                if(target instanceof CombatEntity)
                    ( (CombatEntity)target ).setStunTime(command.Damage * 1000);
                
                //sound
                Sound.play(R.raw.stun, 1.0F);
                break;
                
            case AttackEvent.COLLIDE:
                appendTitle(sb, attacker);
                sb.append(" [w]and ");
                appendTitle(sb, target);
                sb.append("[w] COLLIDE for ");
                sb.append(Integer.toString(command.Damage));
                sb.append(" damage!");
                
                //client only
                Sound.BOOM_SMALL();
                if(target instanceof CombatEntity)
                    ( (CombatEntity)target ).Hull -= command.Damage;
                if(attacker instanceof CombatEntity)
                    ( (CombatEntity)attacker ).Hull -= command.Damage;
                break;
                
            case AttackEvent.DEFLECT:
                appendTitle(sb, attacker);
                sb.append(" [w]DEFLECTS ");
                sb.append(Integer.toString(command.Damage));
                sb.append(" damage to ");
                appendTitle(sb, target);
                sb.append("[w]!");
                
                //client only
                if(target instanceof CombatEntity)
                    ( (CombatEntity)target ).Hull -= command.Damage;
                break;
                
            case AttackEvent.RAM:
                appendTitle(sb, attacker);
                sb.append(" [w]RAMS ");
                appendTitle(sb, target);
                sb.append(" [w]for ");
                sb.append(Integer.toString(command.Damage));
                sb.append(" damage!");
                
                //client only
                Sound.BOOM_SMALL();
                if(target instanceof CombatEntity)
                    ( (CombatEntity)target ).Hull -= command.Damage;
                break;
                
            // The grappler is recorded only when the attacker is known, because its ID is needed.
            case AttackEvent.GRAPPLE:
                appendTitle(sb, attacker);
                sb.append(" [y]GRAPPLES ");
                appendTitle(sb, target);
                if((target instanceof CombatEntity) && (attacker != null))
                    ((CombatEntity)target).GrapplerID = attacker.ID;
                Sound.play(R.raw.grapple, 1.0F);
                break;
                
            case AttackEvent.DEGRAPPLE:
                appendTitle(sb, attacker);
                sb.append(" [g]DE-GRAPPLES ");
                appendTitle(sb, target);
                // Integer.MIN_VALUE marks the target as no longer grappled.
                if(target instanceof CombatEntity)
                    ((CombatEntity)target).GrapplerID = Integer.MIN_VALUE;
                Sound.play(R.raw.degrapple, 1.0F);
                break;
        }
        
        //report
        UICommands.add(command);
        
        //summary
        switch(command.EventType)
        {
            // Repair events use the repair log setting; the repair sound is skipped for splash
            // repairs and needs a known attacker.
            case AttackEvent.REPAIR_NORMAL:
            case AttackEvent.REPAIR_CRITICAL:
            case AttackEvent.REPAIR_SPLASH:
                if(((attacker != null) && EventLogBehavior.isRelevant(GameSettings.EventLog_Repair, attacker.Relation)) || ((target != null) && EventLogBehavior.isRelevant(GameSettings.EventLog_Repair, target.Relation)))
                {
                    //text
                    Game.addNotification(sb.toString(), (byte) 10);
                    
                    //sound
                    if((command.EventType != AttackEvent.REPAIR_SPLASH) && (attacker != null))
                        Sound.play(SoundHelper.GetRepairSound(attacker));
                } 
                break;
            // All other event types, including stuns, collisions and grapples, are logged under
            // the attack log setting if either side is relevant.
            default:
                if(((attacker != null) && EventLogBehavior.isRelevant(GameSettings.EventLog_Attack, attacker.Relation)) || ((target != null) && EventLogBehavior.isRelevant(GameSettings.EventLog_Attack, target.Relation)))
                {   
                    //text
                    Game.addNotification(sb.toString(), (byte) 10);
                }
                break;
        }
    }
    
    /**
     * Random impact sounds: when the own ship is hit, nextInt(3) == 0 gives a one-in-three chance
     * of a small boom, and an NPC defender has a one-in-five chance of its damaged sound.
     */
    private static final void doDefenseSound(Entity defender)
    {
        if(defender != null)
        {
            if ( (defender.ID == Game.MyID) && (RNG.R.nextInt(3) == 0))
            {
                Sound.BOOM_SMALL();
            }

            if (defender instanceof NpcEntity)
            {
                if (RNG.R.nextInt(5) == 0)
                {
                    Sound.play(SoundHelper.GetDamagedSound((NpcEntity)defender));
                }
            }
        }
    }
    /**
     * The attack sound depends on the attacker's type and is skipped when the attacker is unknown.
     */
    private static final void doAttackSound(Entity attacker)
    {
        if(attacker != null)
        {
            Sound.play(SoundHelper.GetAttackSound(attacker));
        }
    }
    
    /**
     * Appends a bold, colour-tagged name: [y] neutral, [g] self, [b] ally, [r] enemy or enemy NPC,
     * [gr] anything else. Ships are prefixed with their owner's name and "'s", so an allied ship
     * reads "<b>[b]" plus the owner's name, "'s " and entity.getName(), then "</b>". A null entity
     * becomes a grey "Unknown".
     */
    public static final void appendTitle(StringBuilder sb, Entity entity)
    {
        if(entity != null)
        {
            //color
            switch(entity.Relation)
            {
                case RelationType.NEUTRAL:
                    sb.append("<b>[y]");
                    break;
                case RelationType.SELF:
                    sb.append("<b>[g]");
                    break;
                case RelationType.ALLY:
                    sb.append("<b>[b]");
                    break;
                case RelationType.ENEMY:
                case RelationType.ENEMY_NPC:
                    sb.append("<b>[r]");
                    break;
                default:
                    sb.append("<b>[gr]");
                    break;
            }
            
            //name
            switch(entity.Type)
            {
                case Entity.SHIP:
                    ShipEntity ship = (ShipEntity)entity;
                    // Looks the owner up by the ship's own ID, because a ship's entity ID is its
                    // player's ID, as getMyShip and getMyPlayer also assume; the player record
                    // must exist.
                    ClientPlayer owner = State.getPlayer(ship.ID);

                    sb.append(owner.Name);
                    sb.append("'s ");
                    break;
            }
            sb.append(entity.getName());
            
            sb.append("</b>");
        }
        else
        {
            sb.append("<b>[gr]Unknown</b>");
        }
    }
    
    /**
     * The only place log lines are created; the byte selects the LogEventType, such as 10 for
     * general events and 11 for loot and destruction.
     */
    public static final void addNotification(String text, byte logEventType)
    {
        Events.add( new LogEvent(text, logEventType) );
    }
    
    /**
     * Steps one cell in a compass direction, with Y growing southward and X growing eastward.
     * Off-map results, an unknown direction or a null source give null: W from (0, 3) asks for
     * (-1, 3) and returns null.
     */
    public static final ClientSector getSectorInDirection(ClientSector source, byte dir)
    {
        if(source != null)
        {
            switch(dir)
            {
                case Direction.NW:
                    return Game.getSector(source.X - 1, source.Y - 1);
                case Direction.N:
                    return Game.getSector(source.X, source.Y - 1);
                case Direction.NE:
                    return Game.getSector(source.X + 1, source.Y - 1);
                case Direction.E:
                    return Game.getSector(source.X + 1, source.Y);
                case Direction.SE:
                    return Game.getSector(source.X + 1, source.Y + 1);
                case Direction.S:
                    return Game.getSector(source.X, source.Y + 1);
                case Direction.SW:
                    return Game.getSector(source.X - 1, source.Y + 1);
                case Direction.W:
                    return Game.getSector(source.X - 1, source.Y);
            }
        }
        return null;
    }
    
    /**
     * Bounds-checked access that returns null instead of throwing, so callers can probe neighbours
     * at the map edge.
     */
    public static final ClientSector getSector(int x, int y)
    {
        if((x < 0) || (y < 0) || (x >= Map.length) || (y >= Map[x].length))
            return null;
        
        return Map[x][y];
    }
}
