/*
 * Masks listed words with asterisks, choosing which word lists apply from the static FilterLevel.
 * parse applies one or both lists, and remove runs each entry as a case-insensitive regular
 * expression over the whole string, so matches inside longer words are masked as well.
 */
package lantalia;

//this is a basic profanity filtering system that replaces listed words with stars
public final class ProfanityFilter {
	
	/**
	 * Entry n holds n asterisks, so a match is replaced by as many stars as the listed word has
	 * characters.
	 */
	private static final String[] _stars = new String[12];
	static {
		StringBuilder sb;
		for (int x = 0; x < _stars.length; x++) {
			sb = new StringBuilder(10);
			for (int i = 0; i < x; i++) {
				sb.append("*");
			}
			_stars[x] = sb.toString();
		}
	}
	
	/**
	 * 0 leaves text unchanged, 1 applies LoWords only, and any other value, the default 2
	 * included, applies LoWords and then HiWords.
	 */
	public static byte FilterLevel = 2;
	
	public static final String[] LoWords = new String[] { "fuck","fuk","shit","cock","cok","whore","niger","nigg","niga","niq","ni6","cunt","bitch","cum","dick","dildo","fag","homo","jiz","jis","kike","jew","nazi","hitler","penis","vagina","pusy","pussy","pussie","pusie","gook","chink","shit","slut","snatch","twat" };
	
	public static final String[] HiWords = new String[] { "ass","balls","bastard","bestial","beaver","bitch","bich","bitsh","blowj","boner","bung","chink","clit","cock","cok","koc","coc","cooter","cum","cunt","cunil","damn","dick","dike","dyke","dild","dong","duch","douch","ejac","jacko","jerko","fag","fuc","felat","fellat","gay","homo","jiz","jis","kike","jew","nazi","hitler","penis","vagina","puzy","puzzy","pusy","puss","lesbi","gook","hardon","condom","nigg","nige","niga","orgas","pecke","piss","pimp","prick","quee","schlo","retard","sheist","shit","slut","snatch","twat","wetbac","whore","suck","sex","porn","rape","fck","dick","masturb","masterb","gook","sh!t","sh1t","b!tch","b1tch","d1ck","d!ck" };
	
	public static final String parse(String original) {
		switch (FilterLevel) {
			case 0: 
				//original stays the same
				break;
			case 1: 
				original = remove(original, LoWords); 
				break;
			default: 
				original = remove(remove(original, LoWords), HiWords);
				break;
		}
		return original;
	}
	
	/**
	 * Entries run in list order over the already replaced text; e.g. at level 2 "class" becomes
	 * "cl***" through a three-letter entry.
	 */
	private static String remove(String original, String[] filter) {
		for (String test : filter) {
			//the "?i" makes it case insensitive
			original = original.replaceAll("(?i)" + test, _stars[test.length()]);
		}
		return original;
	}
}
