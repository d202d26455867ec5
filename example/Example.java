/*
 * Connects to a server on the local host, empties a fruit table (creating it if absent), fills it
 * with three priced rows through one prepared insert, then prints every row ordered by id.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/** Connects, creates a table, inserts a few rows, reads them back and prints them. */
public class Example {
	public static void main(String[] args) throws Exception {
		// The first argument, when given, is the port; otherwise 6688 is used.
		String port = args.length > 0 ? args[0] : "6688";
		try (Connection c = DriverManager.getConnection("jdbc:dbcp://127.0.0.1:" + port + "/DEMO", "SYSDBA", "SYSDBA")) {
			Statement st = c.createStatement();
			st.executeUpdate("create table if not exists fruit(id int primary key, name varchar(20), price numeric(6,2))");
			// Emptying the table first lets a rerun insert ids 1 to 3 again without primary key
			// clashes.
			st.executeUpdate("delete from fruit");
			PreparedStatement ins = c.prepareStatement("insert into fruit values(?, ?, ?)");
			String[] names = { "apple", "pear", "plum" };
			for (int i = 0; i < names.length; i++) {
				ins.setInt(1, i + 1);
				ins.setString(2, names[i]);
				// The price is 1.25 times the id: apple 1.25, pear 2.50, plum 3.75.
				ins.setBigDecimal(3, new java.math.BigDecimal("1.25").multiply(java.math.BigDecimal.valueOf(i + 1)));
				ins.executeUpdate();
			}
			ResultSet rs = st.executeQuery("select id, name, price from fruit order by id");
			while (rs.next()) {
				System.out.println(rs.getInt("id") + " " + rs.getString("name") + " " + rs.getBigDecimal("price"));
			}
		}
	}
}
