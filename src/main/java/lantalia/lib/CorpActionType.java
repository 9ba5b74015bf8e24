/*
 * Defines byte codes for corporation actions and maps each code to its display name, input prompt,
 * confirmation text, credit cost and help text. Every lookup switches on the same code. Codes with
 * no entry fall to a default of "ERR", null or zero, so callers must handle null from the hint,
 * popup and info lookups. getPopupText takes the credit cost as a parameter instead of calling
 * getCost itself.
 */
package lantalia.lib;

public final class CorpActionType
{
	public static final byte DeployGarrison		= 0;
	public static final byte RecallGarrison		= 1;
	public static final byte DeployPlanet		= 2;
	public static final byte RecallPlanet		= 3;
	public static final byte Invite				= 4;
	public static final byte Kick				= 5;
	public static final byte PurgeInactive		= 6;
	public static final byte Promote			= 7;
	public static final byte Demote				= 8;
	public static final byte Leave				= 9;
	public static final byte CreateCorporation	= 10;
	public static final byte SetMOTD			= 11;
	public static final byte RenameCorporation	= 12;
	public static final byte TransferLeadership	= 13;
	/**
	 * MAX equals the highest code, TransferLeadership (13), and isValidType uses it as the upper
	 * bound, so a new action added after 13 needs MAX raised with it.
	 */
	public static final byte MAX				= 13;

	public static final String getName(byte actionType)
	{
		switch (actionType)
		{
			case DeployGarrison:		return "Deploy Garrison";
			case RecallGarrison:		return "Recall Garrison";
			case DeployPlanet:			return "Deploy Planet";
			case RecallPlanet:			return "Recall Planet";
			case Invite:				return "Invite Member";
			case Kick:					return "Kick Member";
			case PurgeInactive:			return "Purge Inactive Members";
			case Promote:				return "Promote Member";
			case Demote:				return "Demote Member";
			case Leave:					return "Leave Corporation";
			case CreateCorporation:		return "Create Corporation";
			case SetMOTD:				return "Message of the Day";
			case RenameCorporation:		return "Rename Corporation";
			case TransferLeadership:	return "Transfer Leadership";
			default:					return "ERR";
		}
	}

	/**
	 * Returns a prompt only for actions that take typed text: player names, corporation names or
	 * the MOTD. Null means the action needs no text entry, as for Leave or DeployGarrison.
	 */
	public static final String getHintText(byte actionType)
	{
		switch (actionType)
		{
			case Invite:		return "Enter Player Name";
			case Kick:			return "Enter Player Name";
			case Promote:		return "Enter Player Name";
			case Demote:		return "Enter Player Name";
			case CreateCorporation:	return "Enter Corp Name";
			case SetMOTD:		return "Enter MOTD";
			case RenameCorporation:	return "Enter Corp Name";
			case TransferLeadership: return "Enter Player Name";
			default:			return null;
		}
	}

	/**
	 * text is inserted as the player or corporation name. creditCost appears only for the deploy
	 * and recall actions and for create and rename. Returns null for PurgeInactive, SetMOTD and
	 * unknown codes.
	 */
	public static final String getPopupText(byte actionType, String text, int creditCost)
	{
		switch (actionType)
		{
			case DeployGarrison:		return "Really deploy a Corporate Garrison here?\n$" + StringUtility.getCommas(creditCost) + " Credits";
			case RecallGarrison:		return "Really recall your Corporate Garrison?\n$" + StringUtility.getCommas(creditCost) + " Credits";
			case DeployPlanet:			return "Really deploy a Corporate Planet here?\n$" + StringUtility.getCommas(creditCost) + " Credits";
			case RecallPlanet:			return "Really recall your Corporate Planet?\n$" + StringUtility.getCommas(creditCost) + " Credits";
			case Invite:				return "Really invite " + text + " to your Corporation?";
			case Kick:					return "Really kick " + text + " from your Corporation?";
			case Promote:				return "Really promote " + text + " to an Officer in your Corporation?";
			case Demote:				return "Really demote " + text + " to a Member in your Corporation?";
			case Leave:					return "Really abandon your Corporation?";
			case CreateCorporation:		return "Really create corporation named '" + text + "'?\n$" + StringUtility.getCommas(creditCost) + " Credits";
			case RenameCorporation:		return "Really rename corporation to '" + text + "'?\n$" + StringUtility.getCommas(creditCost) + " Credits";
			case TransferLeadership:	return "Really give " + text + " permanent ownership of your Corporation?";
			default:					return null;
		}
	}
	
	/**
	 * Actions without a price, such as Invite or Kick, cost 0. Recalling costs less than
	 * deploying; for example DeployGarrison is 25000 and RecallGarrison is 5000.
	 */
	public static final int getCost(byte actionType)
	{
		switch (actionType)
		{
			case DeployGarrison:		return 25000;
			case RecallGarrison:		return 5000;
			case DeployPlanet:			return 50000;
			case RecallPlanet:			return 10000;
			case CreateCorporation:		return 1000000;
			case RenameCorporation:		return 500000;
			default:					return 0;
		}
	}
	
	/**
	 * Each text gives the action's purpose, then, after a newline, its rank requirement where
	 * there is one.
	 */
	public static final String getInfo(byte actionType)
	{
		switch (actionType)
		{
			case DeployGarrison:		return "Deploy one of your Corporate Garrisons\nOfficers and Leaders Only";
			case RecallGarrison:		return "Recall one of your Corporate Garrisons\nLeaders Only";
			case DeployPlanet:			return "Deploy your Corporate Planet\nOfficers and Leaders Only | Requires Garrison";
			case RecallPlanet:			return "Recall your Corporate Planet\nLeaders Only";
			case Invite:				return "Invite a player to your Corporation\nOfficers and Leaders Only";
			case Kick:					return "Kick a player from your Corporation\nOfficers and Leaders Only";
			case PurgeInactive:			return "Remove members who have not logged in recently\nLeaders Only";
			case Promote:				return "Promote a player in your Corporation\nLeaders Only";
			case Demote:				return "Demote a player in your Corporation\nLeaders Only";
			case Leave:					return "Abandon your Corporation";
			case CreateCorporation:		return "Forge a Galactic Corporation\nInvite Friends | Plot Strategy | Rule the Universe";
			case SetMOTD:				return "Set the Corporate Login Message of the Day\nOfficers and Leaders Only";
			case RenameCorporation:		return "Rename your Corporation\nLeaders Only";
			case TransferLeadership:	return "Pass corporate leadership to another member\nLeaders Only";
			default:					return null;
		}
	}
	
	/**
	 * Accepts exactly the codes 0 through MAX, so any negative byte, or 14 and above, fails.
	 */
	public static final boolean isValidType(byte corpAction)
	{
		return corpAction >= DeployGarrison && corpAction <= MAX;
	}
}
