/*
 * Runs the in-game chat panel. Incoming LogEvents are appended as pooled TextView lines. Tab
 * buttons pick a mode that decides which event types are shown, and only the newest _clip matching
 * lines are visible. Typed input is cleaned up in send() and routed as a private message, a
 * :friend/:ignore toggle, or a channel message for the current mode. update() rebuilds a side list
 * of friends, sector ships and corp members, and tapping a name fills in a private message. While
 * the user's finger is on the output list, _haltScroll pauses both trimming and auto-scrolling.
 */
package lantalia;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import lantalia.free.mmo.R;
import lantalia.lib.ChatMessage;
import lantalia.lib.CorpRankType;
import lantalia.lib.Entity;
import lantalia.lib.Settings;
import lantalia.lib.ShipEntity;

public class ChatDialog extends GameDialog
{


  // PRIVATE FIELDS:
  
  private static final int                   _clip             = 70;

  /**
   * Static, so it is shared by every dialog; the newest partner sits at index 0.
   */
  private static final Vector<String>        _lastPrivates     = new Vector<String>();
  /**
   * Position of the reply button's cycle through _lastPrivates; -1 means the next press starts at
   * the newest name.
   */
  private static int                         _lastPrivateIndex = -1;
  
  /**
   * Shared params for every added chat line and player row: full width, with height fitted to the
   * text.
   */
  private static final ViewGroup.LayoutParams _params         = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );

  /**
   * Moves the name to the front and restarts the reply cycle. Example: with [A, B, C], adding B
   * gives [B, A, C].
   */
  public static final void addPrivateName( String name ) {
    _lastPrivateIndex = -1;
    while( _lastPrivates.contains( name ) ) {
      _lastPrivates.remove( name ); // Clean all duplicates
    }
    _lastPrivates.add( 0, name );
    while( _lastPrivates.size() > 10 ) {
      _lastPrivates.remove( _lastPrivates.size() - 1 ); // Keep at most 10 names
    }
  }



  /**
   * True while a scroll-to-bottom post is pending, so a burst of appends queues only one Runnable.
   */
  private volatile boolean    _scrolling;
  /**
   * True while a finger is down on the output; it blocks trimming in append and all
   * auto-scrolling.
   */
  private volatile boolean    _haltScroll;

  /**
   * Pool of TextViews freed by ChatLine.recycle; new ChatLines take from it before creating views.
   */
  private final ArrayList<TextView> _freeLineViews = new ArrayList<TextView>();
  /**
   * Lines of every type in one list, newest at index 0; tabs filter this list instead of keeping
   * separate lists.
   */
  private final ArrayList<ChatLine> _lines         = new ArrayList<ChatLine>( 500 );
  // Modes: 3 server, 4 corp, 5 sector, 6/7 market, 11 events
  private byte                _mode                = 3;
  
  /**
   * Player-list rows, grown on demand by getPlayerItem and never removed; unused rows are only
   * hidden.
   */
  private final ArrayList<PlayerItem> _playerItems = new ArrayList<PlayerItem>();

  private final ViewHolder          _tabServer     = new ViewHolder( Layout.findViewById( R.id.chat_server ) );
  /**
   * The _got flags mark unseen lines for a tab, coloring its label light blue until that tab is
   * viewed.
   */
  private boolean                   _gotServer;
  private final ViewHolder          _tabMarket     = new ViewHolder( Layout.findViewById( R.id.chat_market ) );
  private boolean                   _gotMarket;
  private final ViewHolder          _tabSector     = new ViewHolder( Layout.findViewById( R.id.chat_sector ) );
  private boolean                   _gotSector;
  private final ViewHolder          _tabCorp       = new ViewHolder( Layout.findViewById( R.id.chat_corp   ) );
  private boolean                   _gotCorp;
  private final ViewHolder          _tabEvents     = new ViewHolder( Layout.findViewById( R.id.chat_events ) );
  private boolean                   _gotEvent;
  
  private final ScrollView    _outputScroll  = (ScrollView)               Layout.findViewById( R.id.chat_output_scroll );
  private final EditText      _input         = (EditText)                 Layout.findViewById( R.id.input );
  private final LinearLayout  _playerList    = (LinearLayout)             Layout.findViewById( R.id.playerlist );
  private final LinearLayout  _outputList    = (LinearLayout)             Layout.findViewById( R.id.outputlist );

  
  public ChatDialog( GameActivity parent )
  {
    super( parent, R.id.chatdialog );
    // Seeds each of the five tab types with _clip blank lines, so every tab starts with a full set
    // of line views; this also sets each type's _got flag.
    for( int i = 0; i < _clip; ++i ) {
      append( new LogEvent( "", (byte) 3 ) );
      append( new LogEvent( "", (byte) 6 ) );
      append( new LogEvent( "", (byte) 5 ) );
      append( new LogEvent( "", (byte) 4 ) );
      append( new LogEvent( "", (byte) 11 ) );
    }
    
    refreshCurrentView( true );
  }

  public final void requestInputFocus() {
    if( isVisible() ) {
      _input.requestFocus();
    }
  }
  
  // OVERRIDES:

  @Override
  protected void init()
  {
    // Tracks whether a finger is on the output list; returning false lets the ScrollView still
    // handle the scroll.
    _outputScroll.setOnTouchListener( new View.OnTouchListener() {
      @Override
      public boolean onTouch( View v, MotionEvent event )
      {
        switch( event.getAction() ) {
        case MotionEvent.ACTION_DOWN:
          _haltScroll = true;
          break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          _haltScroll = false;
          break;
        }
        return false; // give other listeners the event too
      }
    } );
    
    Layout.findViewById( R.id.button_reply ).setOnClickListener(
        new View.OnClickListener()
        {
          @Override
          public void onClick( View v )
          {
            // Cycles through recent partners: with three names, presses pick index 0, 1, 2, then
            // wrap to 0. The input becomes "/NAME " with the cursor at its end.
            if( _lastPrivates.size() > 0 ) {
              if( _lastPrivateIndex >= _lastPrivates.size() - 1 ) {
                _lastPrivateIndex = 0;
              } else {
                ++_lastPrivateIndex;
              }
              
              String text = "/" + _lastPrivates.get( _lastPrivateIndex ) + " ";
              _input.setText( text );
              _input.requestFocus();
              _input.setSelection( text.length() );
              Sound.UI_BUTTON();
            } else {
              Sound.UI_BUTTON_NO();
            }
          }
        }
        );
    
    Layout.findViewById( R.id.button_send ).setOnClickListener(
        new View.OnClickListener()
        {
          @Override
          public void onClick( View v )
          {
            send();
          }
        }
        );
    
    // Any editor action, such as the keyboard's send key, sends the draft; returning false leaves
    // the event to default handling.
    _input.setOnEditorActionListener( new EditText.OnEditorActionListener() {
      @Override
      public boolean onEditorAction( TextView v, int actionId, KeyEvent event )
      {
        send();
        return false;
      }
    } );

    // Each tab selects its mode; Market uses 6 and Events uses 11.
    _tabServer.setOnClickListener(
        new View.OnClickListener()
        { @Override public void onClick( View v ) { setMode( (byte) 3 ); } } );
    
    _tabMarket.setOnClickListener(
        new View.OnClickListener()
        { @Override public void onClick( View v ) { setMode( (byte) 6 ); } } );
    
    _tabSector.setOnClickListener(
        new View.OnClickListener()
        { @Override public void onClick( View v ) { setMode( (byte) 5 ); } } );
    
    _tabCorp.setOnClickListener(
        new View.OnClickListener()
        { @Override public void onClick( View v ) { setMode( (byte) 4  ); } } );
    
    _tabEvents.setOnClickListener(
        new View.OnClickListener()
        { @Override public void onClick( View v ) { setMode( (byte) 11 ); } } );
  }

  @Override
  public final void show()
  {
    // Resets touch and scroll state and the reply cycle on each show, then re-applies the current
    // mode to refresh the hint, tabs and scroll position.
    super.show();
    _haltScroll = false;
    _scrolling  = false;
    _lastPrivateIndex = -1;
    
    setMode( _mode );
  }

  @Override
  public final void hide()
  {
    super.hide();
    _haltScroll = false;
    _scrolling  = false;
  }
  
  // PRIVATE METHODS:

  private final void setMode( byte logEventType ) {
    // Sets the hint, clears any draft and refreshes the lines; a mode outside this switch keeps
    // the previous hint.
    _mode = logEventType;
    Sound.UI_BUTTON();
    
    switch( _mode ) {
    case 3:
      _input.setHint( "SERVER CHAT" );
      break;
    case 4:
      _input.setHint( "CORPORATE CHAT" );
      break;
    case 5:
      _input.setHint( "SECTOR CHAT" );
      break;
    case 6:
      _input.setHint( "MARKET CHAT" );
      break;
    case 11:
      _input.setHint( "" );
      break;
    }
    
    _input.setText( "" );

    refreshCurrentView( true );
  }
  
  /**
   * Fills the input and puts the cursor at the end; player rows use it to start a private message.
   */
  public final void promptSend( String text )
  {
    _input.setText( text );
    _input.requestFocus();
    _input.setSelection( text.length() );
  }
  /**
   * Trims older lines of the same type, then prepends the new one. Example: with 70 type-3 lines
   * stored, a new type-3 event keeps those 70 and adds one, giving 71, while the view still shows
   * 70. Trimming is skipped while the output is touched, so lines under the finger stay put; the
   * excess goes on the next untouched append.
   */
  public final void append( LogEvent event ) {
    if( false == _haltScroll ) {
      int count = 0;
      for( Iterator<ChatLine> it = _lines.iterator(); it.hasNext();  ) {
        ChatLine line = it.next();
        if( line.Event == event.Type ) {
          ++count;
          if( count > _clip ) {
            it.remove();
            // The line leaves both _lines and the layout, and its view goes back to the pool.
            line.recycle();
          }
        }
      }
    }
    // The new line goes first in _lines, but its view is appended at the end of the layout, so the
    // screen reads oldest to newest downward.
    _lines.add( 0, new ChatLine( event ) );
    
    // Marks the tab that owns this type as having new lines; types 1 and 2 count toward Events
    // here.
    switch( event.Type ) {
    case 1:
    case 2:
      _gotEvent = true;
      break;
    case 3:
      _gotServer = true;
      break;
    case 4:
      _gotCorp = true;
      break;
    case 5:
      _gotSector = true;
      break;
    case 6:
    case 7:
      _gotMarket = true;
      break;
    case 9:
    case 11:
      _gotEvent = true;
      break;
    }
    
    // Scrolls down only when the new line belongs to the current tab.
    if( this.isVisible() ) {
      refreshCurrentView( this.isEventVisible( event.Type ) );
    }
  }
  /**
   * Maps the current mode to the event types it shows. Types 1 and 2 appear under server, corp,
   * sector and events, but not under market. Example: mode 4 with a type-5 event returns false.
   */
  private final boolean isEventVisible( byte eventType ) {
    switch( _mode ) {
    case 3:
      switch( eventType ) {
      case 1:
      case 2:
      case 3:
        return true;
      default:
        return false;
      }
    case 4:
      switch( eventType ) {
      case 1:
      case 2:
      case 4:
        return true;
      default:
        return false;
      }
    case 5:
      switch( eventType ) {
      case 1:
      case 2:
      case 5:
        return true;
      default:
        return false;
      }
    case 6:
    case 7:
      switch( eventType ) {
      case 6:
      case 7:
        return true;
      default:
        return false;
      }
    case 9:
    case 11:
      switch( eventType ) {
      case 1:
      case 2:
      case 9:
      case 11:
        return true;
      default:
        return false;
      }
    default:
      return false;
    }
  }
  /**
   * Walks the lines newest first, showing the first _clip that match the mode and hiding the rest.
   * Viewing a tab clears its _got flag before the labels are colored: white for the active tab,
   * light blue for unseen lines, gray otherwise.
   */
  private final void refreshCurrentView( boolean forceScroll ) {

    int count = 0;
    for( ChatLine line : _lines ) {
      if( count >= _clip || ( false == isEventVisible( line.Event ) ) ) {
        line.hide();
      } else {
        ++count;
        line.show();
      }
    }
    
    switch( _mode ) {
    case 3:
      _gotServer = false;
      break;
    case 4:
      _gotCorp = false;
      break;
    case 5:
      _gotSector = false;
      break;
    case 6:
    case 7:
      _gotMarket = false;
      break;
    case 11:
      _gotEvent = false;
      break;
    }
    
    _tabServer.setText( "Server", _mode == 3 ? Color.WHITE : _gotServer?Utility.LTBLUE:Color.GRAY );
    _tabMarket.setText( "Market", ( _mode == 6 || _mode == 7 ) ? Color.WHITE : _gotMarket?Utility.LTBLUE:Color.GRAY );
    _tabCorp.setText( "Corp", _mode == 4 ? Color.WHITE : _gotCorp?Utility.LTBLUE:Color.GRAY );
    _tabSector.setText( "Sector", _mode == 5   ? Color.WHITE : _gotSector?Utility.LTBLUE:Color.GRAY );
    _tabEvents.setText( "Events", _mode == 11       ? Color.WHITE : _gotEvent?Utility.LTBLUE:Color.GRAY );
    
    _tabServer.setBackgroundImage( ( _mode == 3 ) ? R.drawable.frame_box_trans_blue : R.drawable.frame_box_trans_black );
    _tabMarket.setBackgroundImage( ( _mode == 6 || _mode == 7 ) ? R.drawable.frame_box_trans_blue : R.drawable.frame_box_trans_black );
    _tabCorp.setBackgroundImage( ( _mode == 4 ) ? R.drawable.frame_box_trans_blue : R.drawable.frame_box_trans_black );
    _tabSector.setBackgroundImage( ( _mode == 5 ) ? R.drawable.frame_box_trans_blue : R.drawable.frame_box_trans_black );
    _tabEvents.setBackgroundImage( ( _mode == 11 ) ? R.drawable.frame_box_trans_blue : R.drawable.frame_box_trans_black );
    
    if( forceScroll ) {
      scrollToBottom();
    }
  }
  /**
   * Posts a single scroll to the UI queue. The Runnable checks _haltScroll again, since a touch
   * may begin before it runs. It always clears _scrolling so later calls can post again.
   */
  private final void scrollToBottom() {
    if( false == _scrolling && false == _haltScroll ) {
      _scrolling = true;
      _outputScroll.post(
          new Runnable()
          {
            @Override
            public void run()
            {
              if( false == _haltScroll ) {
                _outputScroll.fullScroll( ScrollView.FOCUS_DOWN );
                _input.requestFocus();
              }
              _scrolling = false;
            }
          } );
    }
  }
  /**
   * Cleans up the draft, then routes it as a ':' command, a '/' private message, or a message on
   * the current mode's channel.
   */
  private final void send() {
    try {
      _lastPrivateIndex = -1;
      String message = _input.getText().toString().trim();
      message = Settings.stripStandard( message );
      // Collapses runs of spaces, so "a   b" becomes "a b" and the split and indexOf below see
      // single spaces.
      while( message.contains( "  " ) ) {
        message = message.replace( "  ", " " );
      }
      // Caps the message at 120 characters after cleanup.
      if( message.length() > 120 ) {
        message = message.substring( 0, 120 );
      }
      if( message.length() > 0 ) {
        
        // The lowercased words only pick the command. ':friend NAME' and ':ignore NAME' toggle
        // locally; any other ':' text is sent unchanged to the sector channel. A command with no
        // name throws on words[1] and ends in the catch below.
        if( message.startsWith( ":" ) ) {
          String[] words = message.toLowerCase().split( " " );
          if( words[0].startsWith( ":friend" ) ) {
            friend( words[1] );
          } else if( words[0].startsWith( ":ignore" ) ) {
            ignore( words[1] );
          } else {
          Game.Network.send( new ChatMessage( ChatMessage.SECTOR, message ) );
          }
        } else if( message.startsWith( "/" ) ) {
          
          // Expects /NAME MESSAGE. Example: "/bob hi" gives spaceIndex 4, target "bob" and msg
          // "hi"; "/bob" has no space and gets the usage hint.
          int spaceIndex = message.indexOf( " " );
          if( message.length() >= 4 && spaceIndex >= 2 ) {
            String msg = message.substring( spaceIndex ).trim();
            String target = message.substring( 1 ,spaceIndex );
            Game.Network.send( new ChatMessage( target, msg ) );
          } else {
            Parent.addEvent( "[y]Private messages use /[NAME] [MESSAGE]", (byte) 1 );
          }
          
        } else if( message.length() > 0 ) {
          // Each channel send is gated by its GameSettings switch. When the switch is off, a
          // notice is logged but the input is still cleared below.
          switch( _mode ) {
          case 3:
            if( GameSettings.General ) {
              Game.Network.send( new ChatMessage( ChatMessage.SERVER, message ) );
            } else {
              Parent.addEvent( "[y]Settings -> General is OFF", (byte) 1 );
            }
            break;
          case 4:
            if( GameSettings.Corp ) {
              Game.Network.send( new ChatMessage( ChatMessage.CORP, message ) );
            } else {
              Parent.addEvent( "[y]Settings -> Corporate is OFF", (byte) 1 );
            }
            break;
          case 5:
            if( GameSettings.Sector ) {
              Game.Network.send( new ChatMessage( ChatMessage.SECTOR, message ) );
            } else {
              Parent.addEvent( "[y]Settings -> Sector is OFF", (byte) 1 );
            }
            break;
          case 6:
          case 7:
            if( GameSettings.Market ) {
              Game.Network.send( new ChatMessage( ChatMessage.MARKET, message ) );
            } else {
              Parent.addEvent( "[y]Settings -> Market is OFF", (byte) 1 );
            }
            break;
          // Events mode has no channel, so the early return keeps the draft and skips the success
          // sound.
          default:
            Sound.UI_BUTTON_NO();
            return;
          }
        }
      }
      Sound.UI_BUTTON();
      _input.setText( "" );
      _input.requestFocus();
    } catch( Exception e ) {
      e.printStackTrace();
      Sound.UI_BUTTON_NO();
      Parent.addEvent( "[y]Request Failed!", (byte) 1 );
    }
  }
  /**
   * Names are stored uppercase, so toggling ignores case, and a repeat call removes the name.
   * QueueSave is set after either branch.
   */
  private final void friend( String text ) {

    text = text.toUpperCase().trim();
    if( GameSettings.Friend.contains( text ) ) {
      GameSettings.Friend.remove( text );
      Parent.addEvent( "[g]Un-Friending " + text + "...", (byte) 1 );
        Sound.UI_TOGGLE_OFF();
    } else {
      GameSettings.Friend.add( text );
      Parent.addEvent( "[g]Friending " + text + "...", (byte) 1 );
        Sound.UI_TOGGLE_ON();
    }

    GameSettings.QueueSave = true;

  }
  /**
   * Same toggle as friend, applied to the Ignore list.
   */
  private final void ignore( String text ) {

    text = text.toUpperCase().trim();
    if( GameSettings.Ignore.contains( text ) ) {
      GameSettings.Ignore.remove( text );
      Parent.addEvent( "[g]Unignoring " + text + "...", (byte) 1 );
        Sound.UI_TOGGLE_OFF();
    } else {
      GameSettings.Ignore.add( text );
      Parent.addEvent( "[g]Ignoring " + text + "...", (byte) 1 );
        Sound.UI_TOGGLE_ON();
    }

    GameSettings.QueueSave = true;

  }
  
  /**
   * Returns the row at index, creating rows up to it; update fills indexes in order, so each call
   * adds at most one row.
   */
  private final PlayerItem getPlayerItem( int index ) {
    while( _playerItems.size() <= index ) {
      _playerItems.add( new PlayerItem() );
    }
    return _playerItems.get( index );
  }

  
  // BASE METHODS:

  @Override
  public void update( ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector )
  {
    // Rebuilds the list top to bottom in reused rows. It lists online friends, then sector ships
    // with a known player (colored by relation), then corp members by rank when the player has a
    // corp. Rows past the final index are hidden, so a shorter list leaves no stale names.
    int index = 0;
    this.getPlayerItem( index++ ).setText( "-FRIENDS-", false, Utility.LTBLUE );
    for( String name : GameSettings.Friend ) {
      ClientPlayer cp = Game.State.getPlayer( name );
      if( cp != null && cp.Online ) {
        this.getPlayerItem( index++ ).setText( cp.Name, true, Color.WHITE );
      }
    }

    this.getPlayerItem( index++ ).setText( "-SECTOR-", false, Utility.LTBLUE );
    for( Entity e : Game.State.getEntityAL() ) {
      if( e.Type == Entity.SHIP ) { // ship
        ShipEntity ship = (ShipEntity) e;
        ClientPlayer p = Game.State.getPlayer( ship.ID );
        if( p != null ) {
          int color = Utility.getRelationColor( e.Relation );
          this.getPlayerItem( index++ ).setText( p.Name, true, color );
        }
      }
    }

    this.getPlayerItem( index++ ).setText( "- CORP -", false, Utility.LTBLUE );
    if( myPlayer.Corp != null ) {
      ArrayList<ClientPlayer> playersAL = Game.State.getOnlinePlayers();
      
      this.getPlayerItem( index++ ).setText( " [Leaders] ", false, Utility.LTBLUE );
      index = this.refreshCorpPlayers( playersAL, myPlayer.Corp, CorpRankType.LEADER, index );
      this.getPlayerItem( index++ ).setText( " [Officers] ", false, Utility.LTBLUE );
      index = this.refreshCorpPlayers( playersAL, myPlayer.Corp, CorpRankType.OFFICER, index );
      this.getPlayerItem( index++ ).setText( " [Members] ", false, Utility.LTBLUE );
      index = this.refreshCorpPlayers( playersAL, myPlayer.Corp, CorpRankType.MEMBER, index );
    }
    
    while( index < _playerItems.size() ) {
      _playerItems.get( index++ ).hide();
    }
  }
  /**
   * Adds online players of this corp and rank, starting at index, and returns the next free index;
   * corps are compared by reference.
   */
  private final int refreshCorpPlayers( ArrayList<ClientPlayer> playersAL, ClientCorp corp, byte rank, int index ) {
    for( ClientPlayer p : playersAL ) {
      if( p.Corp == corp && p.CorpRank == rank ) {
        this.getPlayerItem( index++ ).setText( p.Name, true, Color.WHITE );
      }
    }
    return index;
  }
  

  /**
   * One chat line bound to a TextView in the output layout; Event keeps its type for tab
   * filtering.
   */
  private class ChatLine {
    public final byte Event;
    private TextView _view;

    public ChatLine( LogEvent event ) {
      Event = event.Type;

      // Reuses a pooled view when one exists; new views get a 12dp text size, which pooled views
      // keep from their first use.
      if( _freeLineViews.isEmpty() ) {
        _view = new TextView( Parent );
        _view.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 12 );
      } else {
        _view = _freeLineViews.remove( 0 );
      }
      _view.setText( event.Span );
      _outputList.addView( _view, _params );
    }

    public final void show() {
      GameActivityComponent.show( _view );
    }
    public final void hide() {
      GameActivityComponent.hide( _view );
    }
    /**
     * Detaches the view, clears its text and pools it. Afterwards _view is null, so the line must
     * not be shown or hidden again.
     */
    public final void recycle() {
      _outputList.removeView( _view );
      _view.setText( null );
      _freeLineViews.add( _view );
      _view = null;
    }
  }

  /**
   * A player-list row acting as either a header or a player name. Tapping a name starts a private
   * message, and a long press sends a ':who' query.
   */
  private class PlayerItem
  {
    private final TextView _myView;
    
    /**
     * Last applied text and color, compared in setText to skip needless view updates; MIN_VALUE
     * forces the first color to be applied.
     */
    private int     _lastColor = Integer.MIN_VALUE;
    private String  _lastText;
    
    private boolean _isName;

    public PlayerItem( ) {
      _myView = (TextView) Parent.Inflater.inflate( R.layout.chatplayeritem, _playerList, false );
      _playerList.addView( _myView, _params );
      
      _myView.setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick( View v )
        {
          if( _isName && _lastText != null && _lastText.length() > 0 ) {
            promptSend( "/" + _lastText + " " );
            Sound.UI_BUTTON();
          } else {
            Sound.UI_BUTTON_NO();
          }
        }
      } );
      
      _myView.setOnLongClickListener( new View.OnLongClickListener() {
        @Override
        public boolean onLongClick( View v )
        {
          if( _isName && _lastText != null && _lastText.length() > 0 ) {
            Game.Network.send( new ChatMessage( ChatMessage.SECTOR, ":who " + _lastText ) );
            Sound.UI_BUTTON();
          } else {
            Sound.UI_BUTTON_NO();
          }
          return true;
        }
      } );
      // Applies name styling explicitly, since _isName starts false and setText only restyles when
      // the flag changes.
      this.setIsName( true );
    }
    
    public final void show() {
      GameActivityComponent.show( _myView );
    }
    public final void hide() {
      GameActivityComponent.hide( _myView );
    }
    
    /**
     * Shows the row first, because update may have hidden surplus rows that are now being reused.
     */
    public final void setText( String text, boolean isName, int color ) {
      this.show();
      if( _lastText == null || false == text.equals( _lastText ) ) {
        _lastText  = text;
        _myView.setText( text );
      }
      if( _lastColor != color ) {
        _lastColor = color;
        _myView.setTextColor( color );
      }
      if( _isName != isName ) {
        this.setIsName( isName );
      }
    }
    
    private final void setIsName( boolean isName ) {
      _isName = isName;
      if( _isName ) {
        _myView.setBackgroundColor( Color.TRANSPARENT );
        _myView.setGravity( Gravity.LEFT );
      } else {
        _myView.setBackgroundColor( Color.DKGRAY );
        _myView.setGravity( Gravity.CENTER );
      }
    }
  }
}
