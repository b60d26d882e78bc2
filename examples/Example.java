import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Connects to the database folder given on the command line, creates a table, inserts rows
 * through a prepared statement, then queries and prints them.
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		Class.forName("com.ibm.db2e.jdbc.DB2eDriver");
		try (Connection con = DriverManager.getConnection("jdbc:db2e:" + args[0]))
		{
			Statement stmt = con.createStatement();
			stmt.executeUpdate("DROP TABLE IF EXISTS fruit");
			stmt.executeUpdate("CREATE TABLE fruit (id INTEGER, name VARCHAR(20), price DECIMAL(6,2))");

			PreparedStatement ins = con.prepareStatement("INSERT INTO fruit VALUES (?, ?, ?)");
			String[] names = { "apple", "pear", "plum" };
			for (int i = 0; i < names.length; i++)
			{
				ins.setInt(1, i + 1);
				ins.setString(2, names[i]);
				ins.setBigDecimal(3, new java.math.BigDecimal("1.25").multiply(new java.math.BigDecimal(i + 1)));
				ins.executeUpdate();
			}

			ResultSet rs = stmt.executeQuery("SELECT id, name, price FROM fruit ORDER BY id");
			while (rs.next())
				System.out.println(rs.getInt(1) + " " + rs.getString(2) + " " + rs.getBigDecimal(3));
		}
	}
}
