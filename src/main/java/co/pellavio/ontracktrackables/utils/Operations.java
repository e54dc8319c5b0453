package co.pellavio.ontracktrackables.utils;

import android.util.Patterns;

import java.util.TimeZone;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Operations{
	
	/*
	 * Formats
	 */

	public static final DateTimeZone UTC_TIME_ZONE = DateTimeZone.UTC;
	/**
	 * Taken once, when the class loads. A later change of the device time zone is not seen.
	 */
	public static final DateTimeZone LOCAL_TIME_ZONE = DateTimeZone.forID(TimeZone.getDefault().getID());
	public static final DateTimeFormatter SERVER_DATE_TIME_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
	/**
	 * The 'Z' is matched as literal text, so no offset is parsed; the zone comes only from the
	 * arguments.
	 */
	public static final DateTimeFormatter SERVER_DATE_TIME_NODE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	public static final DateTimeFormatter SERVER_DATE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd");
	public static final DateTimeFormatter SERVER_TIME_FORMAT = DateTimeFormat.forPattern("HH:mm:ss");
	
	public static final DateTimeFormatter FRIENDLY_DATE_TIME_FORMAT = DateTimeFormat.forPattern("dd MMMM yyyy (hh:mm aa)");
	public static final DateTimeFormatter FRIENDLY_DATE_FORMAT = DateTimeFormat.forPattern("dd MMMM yyyy");
	public static final DateTimeFormatter FRIENDLY_DATE_WITHOUT_YEAR_FORMAT = DateTimeFormat.forPattern("dd MMMM");
	public static final DateTimeFormatter FRIENDLY_TIME_FORMAT = DateTimeFormat.forPattern("hh:mm aa");
	public static final DateTimeFormatter FRIENDLY_TIME_WITH_SECONDS_FORMAT = DateTimeFormat.forPattern("hh:mm:ss aa");
	public static final DateTimeFormatter FRIENDLY_DATE_TIME_WITH_SECONDS_FORMAT = DateTimeFormat.forPattern("hh:mm:ss aa (dd MMMM yyyy)");
	
	/*
	 * End Formats
	 */
	
	/**
	 * Returns a String containing a friendly representation of a date.
	 * 
	 * @param dateFormatter
	 * 			The desired format of the date.
	 * @param zoneTarget
	 * 			The time zone the fields of the date are taken to be in.
	 * @param zoneOrigin
	 * 			The time zone the date is converted to before formatting.
	 * @param datetime
	 * 			Date to be converted.
	 * @return String containing the date in the defined format.
	 */
	public static String dateToString(DateTimeFormatter dateFormatter, DateTimeZone zoneTarget, DateTimeZone zoneOrigin, DateTime datetime){
		// withZoneRetainFields keeps the wall-clock fields and moves the instant; withZone then
		// keeps the instant. Example: fields 10:00, target UTC, origin UTC-5 prints 05:00.
		DateTime dateString = datetime.withZoneRetainFields(zoneTarget).withZone(zoneOrigin);
		return dateFormatter.print(dateString);
	}
	
	/**
	 * Returns a Date.
	 * 
	 * @param dateFormatter
	 * 			The format to be used to create the date.
	 * @param zoneTarget
	 * 			The time zone the parsed fields are taken to be in.
	 * @param zoneOrigin
	 * 			The time zone the parsed date is converted to.
	 * @param datetime
	 * 			Date represented as string, to be converted.
	 * @return DateTime parsed from the string.
	 * @throws Exception
	 */
	public static DateTime stringToDate(DateTimeFormatter dateFormatter, DateTimeZone zoneTarget, DateTimeZone zoneOrigin, String datetime) throws Exception{
		try {
			// Pass the SERVER_DATE_FORMAT constant itself to get end-of-day parsing. Any other
			// formatter parses the string as it is.
			if(dateFormatter.equals(SERVER_DATE_FORMAT)){
				//Date-only values are taken as the end of that day
				return SERVER_DATE_TIME_FORMAT
						.parseDateTime(datetime+" 23:59:59")
						.withZoneRetainFields(zoneTarget)
						.withZone(zoneOrigin);
			}else{
				// Fields are read as zoneTarget time, then shown in zoneOrigin. The instant stays
				// the same.
				return dateFormatter
						.parseDateTime(datetime)
						.withZoneRetainFields(zoneTarget)
						.withZone(zoneOrigin);
			}
		} catch (Exception e) {
			// Any parse failure becomes a checked Exception, so callers must catch the generic
			// type.
			throw new Exception(e);
		}
	}

	/**
	 * Validate an e-mail.
	 * 
	 * @param email
	 * 			E-Mail to be validated.
	 * @return boolean
	 * 			True if the e-mail is valid, false if not.
	 */
	public static boolean isEmailValid(String email) {
		// Uses Android's built-in address pattern, and the whole string must match. A null email
		// throws.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Validate a String following a Pattern.
	 *
	 * @param pattern
	 * 			Pattern used to validate.
	 * @param str
	 * 			String to be validated.
	 * @return boolean
	 * 			True if the String is valid, false if not.
	 */
	public static boolean isRegexValid(String pattern, String str) {
		// The pattern is compiled on every call, and an invalid pattern throws
		// PatternSyntaxException. matches() needs the whole string to fit, not a substring.
		Pattern compiledPattern = Pattern.compile(pattern);
		return compiledPattern.matcher(str).matches();
	}

	/**
	 * Returns a String from a JSONObject.
	 * 
	 * @param jsonObject
	 * 			The jsonObject containing the String.
	 * @param key 
	 * 			The attribute to be search in the jsonObject.
	 * @return String containing the value associated to the key.
	 * @throws JSONException
	 */
	public static String getString(JSONObject jsonObject, String key)throws JSONException{
        // Throws JSONException when the key is absent. A JSON null reads back as the text "null".
        String value = jsonObject.getString(key);
        // A stored string that is literally "null" also becomes Java null.
        return (value.equals("null")) ? null : value;
    }

	/**
	 * Returns a int from a JSONObject.
	 * 
	 * @param jsonObject
	 * 			The jsonObject containing the int.
	 * @param key
	 * 			The attribute to be search in the jsonObject.
	 * @return int, or 0 if the value is neither an Integer nor a numeric String.
	 * @throws JSONException
	 */
    public static int getInt(JSONObject jsonObject, String key)throws JSONException{
        // Only Integer and non-"null" String values are read. A Long, a Double such as 3.0, or
        // JSON null gives 0. A non-numeric string throws NumberFormatException.
        if(jsonObject.get(key) instanceof Integer)
            return jsonObject.getInt(key);
        else if(jsonObject.get(key) instanceof String && !jsonObject.getString(key).equals("null"))
            return Integer.parseInt(jsonObject.getString(key));
        else
            return 0;
    }

	/*
	 * Format Date from Server To Friendly
	 */

	public static String formatDate(String date, DateTimeFormatter dateFormatter, DateTimeFormatter targetFormatter, DateTimeZone zoneTarget, DateTimeZone zoneOrigin){
		try{
			// The parse puts the fields in zoneTarget, so the conversion to zoneOrigin happens
			// only when printing. Example: "14:00:00" in UTC printed for UTC-5 gives "09:00:00
			// AM".
			return Operations.dateToString(targetFormatter, zoneTarget, zoneOrigin, Operations.stringToDate(dateFormatter, zoneTarget, zoneTarget, date));
		}catch(Exception e){
			// Any bad input gives null, so callers must handle a null result.
			return null;
		}
	}

	/*
	 * End Format date from Server to Friendly
	 */

	/**
	 * Returns the distance between two coordinates using Haversine Formula
	 *
	 * @param lat1 Latitude first point
	 * @param lat2 Latitude second point
	 * @param lon1 Longitude first point
	 * @param lon2 Longitude second point
	 * @param el1 Altitude first point
	 * @param el2 Altitude second point
	 * @return The distance between two points in meters
	 */
	public static double coordinatesToDistance(double lat1, double lat2, double lon1, double lon2, double el1, double el2) {
		// The note in parameter order: latitudes come before longitudes, not point by point.
		int R = 6371; // Radius of the earth in km
		Double dlatRadians = Math.toRadians(lat2 - lat1);
		Double dLonRadians = Math.toRadians(lon2 - lon1);
		Double a = Math.sin(dlatRadians / 2) * Math.sin(dlatRadians / 2) +
				Math.cos(Math.toRadians(lat1)) *
						Math.cos(Math.toRadians(lat2)) *
						Math.sin(dLonRadians / 2) *
						Math.sin(dLonRadians / 2);
		Double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		// This is the surface distance along the sphere, with no height yet.
		double d = R * c; // Distance in km
		double height = el1 - el2;
		// The surface distance, converted to meters, and the height difference are joined as the
		// two legs of a right triangle. Heights must therefore be in meters. Example: 3000 m apart
		// and 4000 m height difference gives 5000 m.
		d = Math.pow(d * 1000, 2) + Math.pow(height, 2);

		return Math.sqrt(d);
	}
}
