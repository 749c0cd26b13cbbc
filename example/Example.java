/*
 * Per argument, the output is OK when execute reports no result set, or else a tab-separated line
 * of column labels followed by one tab-separated line per row. An SQLException from one statement
 * prints its message and the loop moves on. Only failures to connect or to create the Statement
 * leave main with an exception.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Connects through DriverManager with the URL, user and password given as the first three
 * arguments, runs each further argument as one statement and prints what it gives.
 */
public class Example {

    public static void main(String[] args) throws SQLException {
        try (Connection connection = DriverManager.getConnection(args[0], args[1], args[2])) {
            Statement statement = connection.createStatement();
            for (int i = 3; i < args.length; i++) {
                try {
                    // execute gives false when the statement produced no result set, for example
                    // an INSERT.
                    if (!statement.execute(args[i])) {
                        System.out.println("OK");
                        continue;
                    }
                    ResultSet rows = statement.getResultSet();
                    ResultSetMetaData meta = rows.getMetaData();
                    StringBuilder labels = new StringBuilder();
                    for (int column = 1; column <= meta.getColumnCount(); column++) {
                        labels.append(column > 1 ? "\t" : "").append(meta.getColumnLabel(column));
                    }
                    System.out.println(labels);
                    while (rows.next()) {
                        StringBuilder row = new StringBuilder();
                        for (int column = 1; column <= meta.getColumnCount(); column++) {
                            // SQL NULL comes back from getString as null, which StringBuilder
                            // appends as the text null.
                            row.append(column > 1 ? "\t" : "").append(rows.getString(column));
                        }
                        System.out.println(row);
                    }
                } catch (SQLException e) {
                    System.out.println(e.getMessage());
                }
            }
        }
    }
}
