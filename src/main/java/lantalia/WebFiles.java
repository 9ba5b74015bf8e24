package lantalia;

/**
 * Web endpoints, plus the message of the day that populate() fetches on a background thread.
 */
public final class WebFiles {

	public final static String URL_Wiki = "http://www.maker.example/ron/wiki/";				//URL of the wiki for RON
	public final static String URL_MOTD = "http://files.maker.example/ron/motd.txt";		//URL of MOTD Web File for RON
	public final static String URL_MOTD_AMAZON = "http://files.maker.example/ron/motd_amazon.txt";		//URL of MOTD Web File for RON
	public final static String URL_MOTD_GOOGLE = "http://files.maker.example/ron/motd_google.txt";		//URL of MOTD Web File for RON
	public final static String URL_MOTD_OPEN = "http://files.maker.example/ron/motd_open.txt";		//URL of MOTD Web File for RON
	public final static String URL_Forums = "http://www.maker.example/ron/forums/";			//URL of the forums for RON
	public final static String URL_BUY_CREDITS = "http://www.maker.example/ron/credits/index.php";			//URL of the credit buying page
	/**
	 * Replaced as a whole by the fetch thread. Readers see this placeholder, the fetched text or
	 * the failure message.
	 */
	public static volatile String MOTD = "Loading Message of the Day...\n\nIf this never loads, check network connection!";					//String Content of MOTD Online File
	
	public static final String PaymentService = "http://www.game.example/GameService/PaymentService.svc/_request";
	
	static{
		
		populate();
	
	}

	// Reset after the initial populate() so that the next call refreshes immediately
	private static long _nextPopulateTime = 0l;
	
	public final static void populate(){
		
		try {

			long currentTime = System.currentTimeMillis();
			if (currentTime >= _nextPopulateTime) {

				// At most one fetch starts per 10 seconds (10000 ms). Calls inside that window do
				// nothing.
				_nextPopulateTime = currentTime + 10000l;
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {

						refreshMOTD();

					}
				});
				thread.start();

			}
			
		} catch (final Exception ex) {

			ex.printStackTrace();

		}
		
	}
	
	private final static void refreshMOTD(){
		
		String sharedMotd = null;
		String distributionMotd = null;
		try{
			sharedMotd = Utility.readWebFile(URL_MOTD);
		} catch(Exception ex){
			ex.printStackTrace();
		}
		
		try{
			// Distribution 1 and 3 each use their own file. Any other value uses the open one.
			switch(Game.Distribution){
				case Game.DIST_GP: distributionMotd = Utility.readWebFile(URL_MOTD_GOOGLE); break;
				case Game.DIST_AMAZON: distributionMotd = Utility.readWebFile(URL_MOTD_AMAZON); break;
				default: distributionMotd = Utility.readWebFile(URL_MOTD_OPEN); break;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		
		// Either fetch may fail alone. When both succeed, the distribution text comes before the
		// shared one.
		if(sharedMotd == null && distributionMotd == null) MOTD = "Could not load Message of the Day!\n\nCheck network connection....";
		else if(sharedMotd == null) MOTD = distributionMotd;
		else if(distributionMotd == null) MOTD = sharedMotd;
		else MOTD = distributionMotd + sharedMotd;
		
	}
	
}
