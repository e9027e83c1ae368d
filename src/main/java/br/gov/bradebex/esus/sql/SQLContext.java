package br.gov.bradebex.esus.sql;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.stereotype.Component;

import com.mysema.query.sql.Configuration;
import com.mysema.query.sql.PostgresTemplates;
import com.mysema.query.sql.SQLQuery;

/**
 * Native SQL queries on the program's DataSource, run on the connection of the caller's transaction.
 */
@Component
public class SQLContext {

	private final DataSource dataSource;
	private final Configuration configuration = new Configuration(new PostgresTemplates());

	public SQLContext(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public SQLQuery newQuery() {
		return new SQLQuery(DataSourceUtils.getConnection(this.dataSource), this.configuration);
	}
}
