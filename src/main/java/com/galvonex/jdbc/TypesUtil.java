/*
 * Holds the driver's numeric type codes and translates between them, java.sql.Types codes, display
 * names and Java class names. toJavaType and toRedhorseType convert codes in each direction,
 * getRedhorseTypeName and getRedhorseType convert between codes and names, and getClassName gives
 * a Java class name for a code. Every method is a static lookup with no shared state, so calls may
 * come in any order. The mappings are not inverses of each other: several JDBC codes collapse onto
 * one driver code, and each method has its own fallback for unknown input (VARCHAR, null, EMPTY or
 * -1000).
 */
package com.galvonex.jdbc;

/**
 * Codes are short constants so they can serve as case labels in the int switches below; codes with
 * no constant, such as 28 and 1007, appear in the switches as literals.
 */
public class TypesUtil {
	/**
	 * EMPTY is what toRedhorseType returns for any JDBC code it does not list; no other method
	 * maps it, so toJavaType turns it into VARCHAR and getRedhorseTypeName into null.
	 */
	public static final short EMPTY           = 0;
	public static final short NULL            = 1;
	public static final short BOOLEAN         = 2;

	public static final short TINYINT         = 3;
	public static final short SMALLINT        = 4;
	public static final short INTEGER         = 5;
	public static final short BIGINT          = 6;
	public static final short NUMERIC         = 7;

	public static final short FLOAT           = 8;
	public static final short DOUBLE          = 9;

	public static final short DATE            = 10;
	public static final short TIME            = 11;
	public static final short TIME_TZ         = 12; // TIME WITH TIME ZONE
	public static final short DATETIME        = 13;
	public static final short DATETIME_TZ     = 14; // DATETIME WITH TIME ZONE

	/**
	 * The interval codes 15..27 are ordered differently from the JDBC codes 3001..3013 they map
	 * to, so each pair is listed case by case; for example INTERVAL_Y2M is 16 but maps to 3007,
	 * while INTERVAL_M is 17 and maps to 3002.
	 */
	public static final short INTERVAL_Y      = 15;
	public static final short INTERVAL_Y2M    = 16;
	public static final short INTERVAL_M      = 17;
	public static final short INTERVAL_D      = 18;
	public static final short INTERVAL_D2H    = 19;
	public static final short INTERVAL_H      = 20;
	public static final short INTERVAL_D2M    = 21;
	public static final short INTERVAL_H2M    = 22;
	public static final short INTERVAL_MI     = 23;
	public static final short INTERVAL_D2S    = 24;
	public static final short INTERVAL_H2S    = 25;
	public static final short INTERVAL_M2S    = 26;
	public static final short INTERVAL_S      = 27;

	/**
	 * Code 28 has no constant, but getRedhorseTypeName names it ROWVERSION; GUID maps to the
	 * driver-specific JDBC code 3400 in both directions.
	 */
	public static final short GUID            = 29;

	public static final short CHAR            = 30;
	public static final short CLOB            = 32;

	public static final short BINARY          = 33;
	public static final short BLOB            = 34;

	/**
	 * The geometry codes 35..39 are reached only through getRedhorseType names; toJavaType sends
	 * them to VARCHAR by default, and getRedhorseTypeName and getClassName return null for them.
	 */
	public static final short GEOMETRY        = 35;
	public static final short POINT           = 36;
	public static final short BOX             = 37;
	public static final short POLYLINE        = 38;
	public static final short POLYGON         = 39;

	public static final short ROWID           = 45;

	public static final short MAX_SYS         = 46;

	/**
	 * CURSOR and REFCUR are both 1008, so a switch cannot list both as labels; the cursor cases
	 * use the literal 1007, and the REFCUR label covers 1008.
	 */
	public static final short CURSOR          = 1008;
	public static final short REFCUR          = 1008;


	// Codes 3001..3400 and -10/-11 are driver-specific JDBC type codes.
	public static int toJavaType(int redhorseType) {
		// Unlisted codes, including EMPTY, 28 and the geometry codes, fall to the default and are
		// reported as VARCHAR. For example INTERVAL_D2S (24) gives 3010, and CHAR (30) gives
		// java.sql.Types.VARCHAR (12).
		int jdbcType;

		switch (redhorseType) {
		case NULL:          jdbcType = java.sql.Types.NULL;              break;
		case BOOLEAN:       jdbcType = java.sql.Types.BOOLEAN;           break; // BOOLEAN
		case TINYINT:       jdbcType = java.sql.Types.TINYINT;           break; // TINYINT
		case SMALLINT:      jdbcType = java.sql.Types.SMALLINT;          break; // SMALLINT
		case INTEGER:       jdbcType = java.sql.Types.INTEGER;           break; // INTEGER
		case BIGINT:        jdbcType = java.sql.Types.BIGINT;            break; // BIGINT
		case NUMERIC:       jdbcType = java.sql.Types.NUMERIC;           break; // NUMERIC
		case FLOAT:         jdbcType = java.sql.Types.FLOAT;             break; // FLOAT
		case DOUBLE:        jdbcType = java.sql.Types.DOUBLE;            break; // DOUBLE
		case DATE:          jdbcType = java.sql.Types.DATE;              break; // DATE
		case TIME:          jdbcType = java.sql.Types.TIME;              break; // TIME
		case TIME_TZ:       jdbcType = 3200;                             break; // TIME WITH TIME ZONE
		case DATETIME:      jdbcType = java.sql.Types.TIMESTAMP;         break; // DATETIME
		case DATETIME_TZ:   jdbcType = 3100;                             break; // DATETIME WITH TIME ZONE

		case INTERVAL_Y:    jdbcType = 3001;                             break; // INTERVAL YEAR
		case INTERVAL_M:    jdbcType = 3002;                             break; // INTERVAL MONTH
		case INTERVAL_D:    jdbcType = 3003;                             break; // INTERVAL DAY
		case INTERVAL_H:    jdbcType = 3004;                             break; // INTERVAL HOUR
		case INTERVAL_MI:   jdbcType = 3005;                             break; // INTERVAL MINUTE
		case INTERVAL_S:    jdbcType = 3006;                             break; // INTERVAL SECOND
		case INTERVAL_Y2M:  jdbcType = 3007;                             break; // INTERVAL YEAR TO MONTH
		case INTERVAL_D2H:  jdbcType = 3008;                             break; // INTERVAL DAY TO HOUR
		case INTERVAL_D2M:  jdbcType = 3009;                             break; // INTERVAL DAY TO MINUTE
		case INTERVAL_D2S:  jdbcType = 3010;                             break; // INTERVAL DAY TO SECOND
		case INTERVAL_H2M:  jdbcType = 3011;                             break; // INTERVAL HOUR TO MINUTE
		case INTERVAL_H2S:  jdbcType = 3012;                             break; // INTERVAL HOUR TO SECOND
		case INTERVAL_M2S:  jdbcType = 3013;                             break; // INTERVAL MINUTE TO SECOND

		case GUID:          jdbcType = 3400;                             break; // GUID

		// CHAR maps to VARCHAR rather than java.sql.Types.CHAR; toRedhorseType maps both of those
		// back to CHAR.
		case CHAR:          jdbcType = java.sql.Types.VARCHAR;           break; // VARCHAR
		case CLOB:          jdbcType = java.sql.Types.CLOB;              break; // CLOB

		case BINARY:        jdbcType = java.sql.Types.BINARY;            break; // BINARY
		case BLOB:          jdbcType = java.sql.Types.BLOB;              break; // BLOB

		case ROWID:         jdbcType = java.sql.Types.ROWID;             break; // ROWID

		// 1007 and 1008 go to the negative driver-specific codes -11 and -10, which toRedhorseType
		// also accepts.
		case 1007:          jdbcType = -11;                              break; // CURSOR
		case REFCUR:        jdbcType = -10;                              break; // REFCUR

		default:            jdbcType = java.sql.Types.VARCHAR;
		}

		return jdbcType;
	}


	/**
	 * Returns the SQL spelling of a code, or null for any code not listed (EMPTY, the geometry
	 * codes and anything unknown). Every name returned except ROWVERSION for 28 is accepted by
	 * getRedhorseType and maps back to the same code; CHAR is returned as VARCHAR, which
	 * getRedhorseType also maps to CHAR.
	 */
	public static String getRedhorseTypeName(int redhorseType) {
		switch (redhorseType) {
		case NULL:           return "NULL";

		case BOOLEAN:        return "BOOLEAN";

		case TINYINT:        return "TINYINT";
		case SMALLINT:       return "SMALLINT";
		case INTEGER:        return "INTEGER";
		case BIGINT:         return "BIGINT";
		case NUMERIC:        return "NUMERIC";

		case FLOAT:          return "FLOAT";
		case DOUBLE:         return "DOUBLE";

		case DATE:           return "DATE";
		case TIME:           return "TIME";
		case TIME_TZ:        return "TIME WITH TIME ZONE";
		case DATETIME:       return "DATETIME";
		case DATETIME_TZ:    return "DATETIME WITH TIME ZONE";

		case INTERVAL_Y:     return "INTERVAL YEAR";
		case INTERVAL_M:     return "INTERVAL MONTH";
		case INTERVAL_D:     return "INTERVAL DAY";
		case INTERVAL_H:     return "INTERVAL HOUR";
		case INTERVAL_MI:    return "INTERVAL MINUTE";
		case INTERVAL_S:     return "INTERVAL SECOND";
		case INTERVAL_Y2M:   return "INTERVAL YEAR TO MONTH";
		case INTERVAL_D2H:   return "INTERVAL DAY TO HOUR";
		case INTERVAL_D2M:   return "INTERVAL DAY TO MINUTE";
		case INTERVAL_D2S:   return "INTERVAL DAY TO SECOND";
		case INTERVAL_H2M:   return "INTERVAL HOUR TO MINUTE";
		case INTERVAL_H2S:   return "INTERVAL HOUR TO SECOND";
		case INTERVAL_M2S:   return "INTERVAL MINUTE TO SECOND";

		case 28:             return "ROWVERSION";

		case GUID:           return "GUID";

		case CHAR:           return "VARCHAR";
		case CLOB:           return "CLOB";

		case BINARY:         return "BINARY";
		case BLOB:           return "BLOB";

		case ROWID:          return "ROWID";

		case 1007:           return "CURSOR";
		case REFCUR:         return "REFCUR";
		}

		return null;
	}

	/**
	 * Has three kinds of result: a class name, the no_type message for types with no Java class
	 * (the time zone types, the intervals, GUID and the cursors), and null for NULL and for any
	 * code not listed, such as the geometry codes.
	 */
	public static String getClassName(int redhorseType) {
		String no_type = "There is no referrible type in java types";

		switch (redhorseType) {
		case NULL:          return null;

		case BOOLEAN:       return "java.lang.Boolean";
		case TINYINT:       return "java.lang.Byte";
		case SMALLINT:      return "java.lang.Short";
		case INTEGER:       return "java.lang.Integer";
		case BIGINT:        return "java.lang.Long";
		case NUMERIC:       return "java.math.BigDecimal";

		case FLOAT:         return "java.lang.Float";
		case DOUBLE:        return "java.lang.Double";

		case CHAR:          return "java.lang.String";

		case DATE:          return "java.sql.Date";
		case TIME:          return "java.sql.Time";
		case TIME_TZ:       return no_type;
		case DATETIME:      return "java.sql.Timestamp";
		case DATETIME_TZ:   return no_type;

		// byte[].class.getName() yields the JVM array name "[B", not "byte[]".
		case BINARY:        return byte[].class.getName();
		case BLOB:          return "java.sql.Blob";
		case CLOB:          return "java.sql.Clob";

		case INTERVAL_Y:
		case INTERVAL_M:
		case INTERVAL_D:
		case INTERVAL_H:
		case INTERVAL_MI:
		case INTERVAL_S:
		case INTERVAL_Y2M:
		case INTERVAL_D2H:
		case INTERVAL_D2M:
		case INTERVAL_D2S:
		case INTERVAL_H2M:
		case INTERVAL_H2S:
		case INTERVAL_M2S:
		case GUID:          return no_type;

		case 1007:          return no_type; // CURSOR
		case REFCUR:        return no_type;
		}

		return null;
	}

	/**
	 * Folds several JDBC codes onto one driver code: all character types become CHAR, BIT becomes
	 * TINYINT, DECIMAL becomes NUMERIC, REAL becomes FLOAT, VARBINARY becomes BINARY,
	 * LONGVARBINARY and 3500 become BLOB, and NCLOB becomes CLOB. A round trip can therefore
	 * change the code: REAL (7) gives FLOAT (8), which toJavaType returns as java.sql.Types.FLOAT
	 * (6).
	 */
	public static int toRedhorseType(int javaType) {
		int redhorseType;

		switch (javaType) {
		case java.sql.Types.NULL:      redhorseType = NULL;       break; //0, NULL
		case java.sql.Types.CHAR:      redhorseType = CHAR;       break; //1, CHAR
		case java.sql.Types.VARCHAR:   redhorseType = CHAR;       break; //12, VARCHAR
		case java.sql.Types.LONGVARCHAR:   redhorseType = CHAR;       break; //-1, LONGVARCHAR
		case -10:                      redhorseType = REFCUR;     break; //-10, CURSOR
		case -11:                      redhorseType = CURSOR;     break; //-11, EXTENDED_CURSOR

		// BIT maps to TINYINT rather than BOOLEAN, so toJavaType reports such a column as
		// java.sql.Types.TINYINT.
		case java.sql.Types.BIT:       redhorseType = TINYINT;    break; //-7, BIT
		case java.sql.Types.TINYINT:   redhorseType = TINYINT;    break; //-6, TINYINT
		case java.sql.Types.SMALLINT:  redhorseType = SMALLINT;   break; //5, SMALLINT
		case java.sql.Types.INTEGER:   redhorseType = INTEGER;    break; //4, INTEGER
		case java.sql.Types.BIGINT:    redhorseType = BIGINT;     break; //-5, BIGINT
		case java.sql.Types.DECIMAL:   redhorseType = NUMERIC;    break; //3, DECIMAL
		case java.sql.Types.NUMERIC:   redhorseType = NUMERIC;    break; //2, NUMERIC
		case java.sql.Types.FLOAT:     redhorseType = FLOAT;      break; //6, FLOAT
		case java.sql.Types.TIMESTAMP: redhorseType = DATETIME;   break; //93, TIMESTAMP
		case java.sql.Types.DATE:      redhorseType = DATE;       break; //91, DATE
		case java.sql.Types.TIME:      redhorseType = TIME;       break; //92, TIME
		// 3100 and 3200 are the codes toJavaType produces for DATETIME_TZ and TIME_TZ, so these
		// two cases read them back.
		case 3100:                     redhorseType = DATETIME_TZ;    break; //3100, DATETIME WITH TIMEZONE
		case 3200:                     redhorseType = TIME_TZ;    break; //3200, TIME WITH TIMEZONE

		// These cases invert toJavaType's interval table; their order has no effect because every
		// label is distinct.
		case 3008:   redhorseType = INTERVAL_D2H;    break; //3008, INTERVAL DAY TO HOUR
		case 3009:   redhorseType = INTERVAL_D2M;    break; //3009, INTERVAL DAY TO MINUTE
		case 3010:   redhorseType = INTERVAL_D2S;    break; //3010, INTERVAL DAY TO SECOND
		case 3011:   redhorseType = INTERVAL_H2M;    break; //3011, INTERVAL HOUR TO MINUTE
		case 3012:   redhorseType = INTERVAL_H2S;    break; //3012, INTERVAL HOUR TO SECOND
		case 3013:   redhorseType = INTERVAL_M2S;    break; //3013, INTERVAL MINUTE TO SECOND
		case 3007:   redhorseType = INTERVAL_Y2M;    break; //3007, INTERVAL YEAR TO MONTH
		case 3003:   redhorseType = INTERVAL_D;      break; //3003, INTERVAL DAY
		case 3004:   redhorseType = INTERVAL_H;      break; //3004, INTERVAL HOUR
		case 3005:   redhorseType = INTERVAL_MI;     break; //3005, INTERVAL MINUTE
		case 3006:   redhorseType = INTERVAL_S;      break; //3006, INTERVAL SECOND
		case 3001:   redhorseType = INTERVAL_Y;      break; //3001, INTERVAL YEAR
		case 3002:   redhorseType = INTERVAL_M;      break; //3002, INTERVAL MONTH

		case java.sql.Types.REAL:      redhorseType = FLOAT;      break; //7, REAL
		case java.sql.Types.DOUBLE:    redhorseType = DOUBLE;     break; //8, DOUBLE
		case java.sql.Types.BINARY:    redhorseType = BINARY;     break; //-2, BINARY
		case java.sql.Types.VARBINARY:  redhorseType = BINARY;     break; //-3, VARBINARY
		case java.sql.Types.BLOB:       redhorseType = BLOB;       break; //2004, BLOB
		case java.sql.Types.CLOB:       redhorseType = CLOB;       break; //2005, CLOB
		case java.sql.Types.LONGVARBINARY:  redhorseType = BLOB;     break; //-4, LONGVARBINARY
		case java.sql.Types.ROWID:          redhorseType = ROWID;     break; //-8, ROWID
		case java.sql.Types.BOOLEAN:          redhorseType = BOOLEAN;     break; //16, BOOLEAN
		case java.sql.Types.NVARCHAR:         redhorseType = CHAR;     break; //-9, NVARCHAR
		case java.sql.Types.NCHAR:            redhorseType = CHAR;     break; //-15, NCHAR
		case java.sql.Types.LONGNVARCHAR:     redhorseType = CHAR;     break; //-16, LONGNVARCHAR

		case java.sql.Types.NCLOB:           redhorseType = CLOB;     break; //2011, NCLOB


		case 3500:         redhorseType = BLOB;       break; //3500, BLOB
		case 3400:         redhorseType = GUID;       break; //3400, GUID

		// Unknown JDBC codes give EMPTY (0), whereas toJavaType turns unknown driver codes into
		// VARCHAR.
		default:           redhorseType = EMPTY;
		}

		return redhorseType;
	}

	/**
	 * Matches whole names, ignoring case, so extra surrounding spaces or a different spacing
	 * inside an interval name will not match. A null argument throws NullPointerException at the
	 * first equalsIgnoreCase call. Names it does not recognise return -1000, which matches no
	 * constant and differs from EMPTY.
	 */
	public static int getRedhorseType(String redhorseTypeName) {
		// This is the text "null" in any case, not a null reference.
		if (redhorseTypeName.equalsIgnoreCase("null")) {
			return NULL;
		} else if (redhorseTypeName.equalsIgnoreCase("TINYINT")) {
			return TINYINT;
		} else if (redhorseTypeName.equalsIgnoreCase("SMALLINT")) {
			return SMALLINT;
		} else if (redhorseTypeName.equalsIgnoreCase("INTEGER")) {
			return INTEGER;
		} else if (redhorseTypeName.equalsIgnoreCase("BIGINT")) {
			return BIGINT;
		} else if (redhorseTypeName.equalsIgnoreCase("FLOAT")) {
			return FLOAT;
		} else if (redhorseTypeName.equalsIgnoreCase("DOUBLE")) {
			return DOUBLE;
		} else if (redhorseTypeName.equalsIgnoreCase("NUMERIC")) {
			return NUMERIC;
		} else if (redhorseTypeName.equalsIgnoreCase("BOOLEAN")) {
			return BOOLEAN;
		} else if (redhorseTypeName.equalsIgnoreCase("CHAR")) {
			return CHAR;
		} else if (redhorseTypeName.equalsIgnoreCase("VARCHAR")) {
			return CHAR;
		} else if (redhorseTypeName.equalsIgnoreCase("DATE")) {
			return DATE;
		} else if (redhorseTypeName.equalsIgnoreCase("TIME")) {
			return TIME;
		} else if (redhorseTypeName.equalsIgnoreCase("TIME WITH TIME ZONE")) {
			return TIME_TZ;
		} else if (redhorseTypeName.equalsIgnoreCase("DATETIME WITH TIME ZONE")) {
			return DATETIME_TZ;
		} else if (redhorseTypeName.equalsIgnoreCase("DATETIME")) {
			return DATETIME;
		} else if (redhorseTypeName.equalsIgnoreCase("TIMESTAMP")) {
			return DATETIME;
		} else if (redhorseTypeName.equalsIgnoreCase("INTERVAL YEAR TO MONTH")) {
			return INTERVAL_Y2M;
		} else if (redhorseTypeName.equalsIgnoreCase("INTERVAL DAY TO SECOND")) {
			return INTERVAL_D2S;
		} else if (redhorseTypeName.equalsIgnoreCase("INTERVAL YEAR")) {
			return INTERVAL_Y;
		} else if (redhorseTypeName.equalsIgnoreCase("INTERVAL MONTH")) {
			return INTERVAL_M;
		} else if (redhorseTypeName.equalsIgnoreCase("INTERVAL DAY")) {
			return INTERVAL_D;
		} else if (redhorseTypeName.equalsIgnoreCase("INTERVAL HOUR")) {
			return INTERVAL_H;
		} else if (redhorseTypeName.equalsIgnoreCase("INTERVAL MINUTE")) {
			return INTERVAL_MI;
		} else if (redhorseTypeName.equalsIgnoreCase("INTERVAL SECOND")) {
			return INTERVAL_S;
		} else if (redhorseTypeName.equalsIgnoreCase("INTERVAL DAY TO HOUR")) {
			return INTERVAL_D2H;
		} else if (redhorseTypeName.equalsIgnoreCase("INTERVAL DAY TO MINUTE")) {
			return INTERVAL_D2M;
		} else if (redhorseTypeName.equalsIgnoreCase("INTERVAL HOUR TO MINUTE")) {
			return INTERVAL_H2M;
		} else if (redhorseTypeName.equalsIgnoreCase("INTERVAL HOUR TO SECOND")) {
			return INTERVAL_H2S;
		} else if (redhorseTypeName.equalsIgnoreCase("INTERVAL MINUTE TO SECOND")) {
			return INTERVAL_M2S;
		} else if (redhorseTypeName.equalsIgnoreCase("GUID")) {
			return GUID;
		} else if (redhorseTypeName.equalsIgnoreCase("REFCUR")) {
			return REFCUR;
		} else if (redhorseTypeName.equalsIgnoreCase("CURSOR")) {
			return 1007;
		} else if (redhorseTypeName.equalsIgnoreCase("BINARY")) {
			return BINARY;
		} else if (redhorseTypeName.equalsIgnoreCase("IMAGE")) {
			return BLOB;
		} else if (redhorseTypeName.equalsIgnoreCase("CLOB")) {
			return CLOB;
		} else if (redhorseTypeName.equalsIgnoreCase("BLOB")) {
			return BLOB;
		} else if (redhorseTypeName.equalsIgnoreCase("BOX")) {
			return BOX;
		} else if (redhorseTypeName.equalsIgnoreCase("GEOMETRY")) {
			return GEOMETRY;
		} else if (redhorseTypeName.equalsIgnoreCase("POINT")) {
			return POINT;
		} else if (redhorseTypeName.equalsIgnoreCase("POLYGON")) {
			return POLYGON;
		} else if (redhorseTypeName.equalsIgnoreCase("POLYLINE")) {
			return POLYLINE;
		}
		else if (redhorseTypeName.equalsIgnoreCase("ROWID")) {
			return ROWID;
		}
		
		return -1000;
	}
}
