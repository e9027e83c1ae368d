/*
 * Reads the audited revision rows of one entity with Querydsl SQL queries built from column
 * metadata. query() first turns the metadata into a QueryMetaDataDTO, which holds one table path
 * per primary-key table and one typed path per column, and stores it in the metaData field. It
 * then joins the tables on primary key and revision and fetches the two newest revisions at or
 * below the DTO's id for the DTO's entity id. mapping() and getColunaTipoRevisaoPathByTable() read
 * that stored metaData, so query() must run before them. queryOneToManyColumns() needs no
 * metaData: it queries each one-to-many table on its own and groups the inverse join values by
 * revision.
 */
package br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao;

import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.AuditoriaEventosGenerateByTlServiceImpl.EntityProcessDTO;
import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao.ProcessaRevisaoGenerateMetaData.MetaDataColumnDTO;
import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao.ProcessaRevisaoGenerateMetaData.MetaDataDTO;
import br.gov.bradebex.esus.cds.services.impl.auditoriaeventos.extractor.revisao.ProcessaRevisaoGenerateMetaData.MetaDataOneToManyDTO;
import br.gov.bradebex.esus.sql.SQLContext;

import com.mysema.query.QueryException;
import com.mysema.query.Tuple;
import com.mysema.query.sql.SQLQuery;
import com.mysema.query.types.Expression;
import com.mysema.query.types.expr.SimpleExpression;
import com.mysema.query.types.path.ArrayPath;
import com.mysema.query.types.path.ComparablePath;
import com.mysema.query.types.path.DatePath;
import com.mysema.query.types.path.DateTimePath;
import com.mysema.query.types.path.EnumPath;
import com.mysema.query.types.path.PathBuilder;
import com.mysema.query.types.path.StringPath;
import com.obdelix.seriet10.common.business.exceptions.T10ErrorException;

import java.time.temporal.Temporal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang3.ClassUtils;

public class ProcessaRevisaoGenerateQueryBuilder {

	private SQLContext sqlContext;
	private EntityProcessDTO dto;
	private MetaDataDTO sqlDataDTO;

	/**
	 * Null until query() assigns it, and rebuilt on each query() call.
	 */
	private QueryMetaDataDTO metaData;

	public ProcessaRevisaoGenerateQueryBuilder(SQLContext sqlContext, EntityProcessDTO dto, MetaDataDTO sqlDataDTO) {
		this.sqlContext = sqlContext;
		this.dto = dto;
		this.sqlDataDTO = sqlDataDTO;
	}

	/**
	 * Throws T10ErrorException when a column type is not supported by generate() or when Querydsl
	 * raises a QueryException.
	 */
	public List<Tuple> query() throws T10ErrorException {

		metaData = new QueryMetaDataDTO().generate(sqlDataDTO);

		SQLQuery query = sqlContext.newQuery();
		// The join condition forces each joined table's revision column to equal the main table's,
		// so these columns are left out of the select to avoid duplicates.
		List<SimpleExpression> coRevisaoTableNotSelect = new ArrayList<SimpleExpression>();

		String mainTableName = null;
		PathBuilder mainFromPath = null;

		// Faz as junções das tabelas
		for (Entry<String, PathBuilder> entry : metaData.tablesPath.entrySet()) {
			PathBuilder fromPath = entry.getValue();

			// The first entry of tablesPath becomes the FROM table, and mainTableName never
			// changes after that. Every other table is joined to that first table on primary key
			// and revision. tablesPath is a HashMap, so which table comes first follows its
			// iteration order.
			if (mainFromPath == null) {
				mainFromPath = fromPath;
				mainTableName = entry.getKey();
				query.from(fromPath);
			} else {
				SimpleExpression pkMainTable = metaData.getPrimaryKeyPathByTable(mainTableName);
				SimpleExpression pkTable = metaData.getPrimaryKeyPathByTable(entry.getKey());
				SimpleExpression coRevisaoMainTable = metaData.getColunaRevisaoPathByTable(mainTableName);
				SimpleExpression coRevisaoTable = metaData.getColunaRevisaoPathByTable(entry.getKey());

				coRevisaoTableNotSelect.add(coRevisaoTable);
				// Inner join; for a first table A and a table B this yields A.pk = B.pk AND A.rev
				// = B.rev, so a revision missing from B drops the row.
				query.join(fromPath).on(pkMainTable.eq(pkTable).and(coRevisaoMainTable.eq(coRevisaoTable)));
			}
		}

		// Usa a tabela do from como a tabela principal da auditoria
		ComparablePath pkMainTable = (ComparablePath) metaData.getPrimaryKeyPathByTable(mainTableName);
		// With no primary-key column in the metadata, mainTableName is still null here and both
		// paths are null.
		ComparablePath coRevisaoMainTable = (ComparablePath) metaData.getColunaRevisaoPathByTable(mainTableName);

		// Faz o where pegando o valor de revisão e a chave primária
		query.where(coRevisaoMainTable.loe(dto.getId()));
		// The entity id is matched only against the main table's key; the joined tables follow
		// through the join.
		query.where(pkMainTable.eq(dto.getEntidadeId()));
		// Descending order plus limit 2 keeps the two newest revisions that pass the filter: with
		// revisions 3, 5 and 8 and dto id 7, rows come back for 5, then 3.
		query.orderBy(coRevisaoMainTable.desc());
		query.limit(2);

		// Pega os campos a serem retornados pela query
		Set<Entry<MetaDataColumnDTO, SimpleExpression<?>>> columns = metaData.getColumns();
		List<Expression> selects = new LinkedList<Expression>();

		// Pega todas as colunas, a não ser as de revisão das tabelas juntadas
		for (Entry<MetaDataColumnDTO, SimpleExpression<?>> entry : columns) {
			// contains() uses the paths' equals, which matches the same path objects built in
			// generate().
			if (coRevisaoTableNotSelect.contains(entry.getValue())) {
				continue;
			}
			selects.add(entry.getValue());
		}

		try {
			// Column order follows the HashMap iteration of columnsPath, so callers read values by
			// expression through mapping() rather than by position.
			return query.list(selects.toArray(new Expression[selects.size()]));
		} catch (QueryException e) {
			throw new T10ErrorException(e.getMessage(), e);
		}
	}

	/**
	 * Needs query() to have run, because paths are looked up in the stored metaData; values are
	 * keyed by the same metadata objects as sqlDataDTO.colluns.
	 */
	public Map<MetaDataColumnDTO, Object> mapping(Tuple tuple) {
		Map<MetaDataColumnDTO, Object> values = new HashMap<MetaDataColumnDTO, Object>();

		for (MetaDataColumnDTO metaDataColumnDTO : sqlDataDTO.colluns) {
			values.put(metaDataColumnDTO, tuple.get(metaData.getColumnByMetaDataSql(metaDataColumnDTO)));
		}

		return values;
	}

	/**
	 * Runs one query per one-to-many entry, with no row limit, matching the revision exactly (eq)
	 * instead of the at-or-below rule used by query().
	 */
	public Map<MetaDataOneToManyDTO, QueryOneToManyDTO> queryOneToManyColumns() {

		Map<MetaDataOneToManyDTO, QueryOneToManyDTO> result = new HashMap<MetaDataOneToManyDTO, QueryOneToManyDTO>();

		for (MetaDataOneToManyDTO metaDataOneToManyDTO : sqlDataDTO.oneToManies) {

			// Busca a referencia de tabela e colunas da tabela one to many
			PathBuilder<Object> pathTable = new PathBuilder<Object>(Object.class, metaDataOneToManyDTO.tableOneToMany);

			// The join and inverse join columns take the Java type given in the metadata, so
			// comparing with the entity id works on that type.
			ComparablePath coIdJoin = pathTable.get(new ComparablePath(metaDataOneToManyDTO.type,
					metaDataOneToManyDTO.joinColumnName));

			ComparablePath coIdInverseJoin = pathTable.get(new ComparablePath(metaDataOneToManyDTO.type,
					metaDataOneToManyDTO.inverseJoinColumnName));

			// Revision and revision-type column names are fixed here rather than read from
			// metadata.
			ComparablePath<Long> coRevisao = pathTable.get(new ComparablePath(Long.class, "CO_REVISAO"));
			ComparablePath<Byte> coTipoRevisao = pathTable.get(new ComparablePath(Byte.class, "CO_TIPO_REVISAO"));

			// Faz o select direto na tabela one to many
			SQLQuery query = sqlContext.newQuery();
			query.from(pathTable);
			query.where(coRevisao.eq(this.dto.getId()));
			query.where(coIdJoin.eq(this.dto.getEntidadeId()));
			query.orderBy(coRevisao.desc());

			List<Tuple> list = query.list(coIdInverseJoin, coRevisao, coTipoRevisao);

			QueryOneToManyDTO oneToManyDTO = new QueryOneToManyDTO();

			for (Tuple tuple : list) {
				// Each row overwrites this field, so the value kept is the one from the last row
				// returned.
				oneToManyDTO.tipoRevisao = tuple.get(coTipoRevisao);

				Object valueCoInversedJoin = tuple.get(coIdInverseJoin);
				Long valueCoRevisao = tuple.get(coRevisao);

				// Groups inverse join values by revision: rows (10, rev 7) and (12, rev 7) give
				// {7: ["10", "12"]}.
				List<String> values = oneToManyDTO.revisaoValues.get(valueCoRevisao);
				if (values == null) {
					values = new ArrayList<String>();
					oneToManyDTO.revisaoValues.put(valueCoRevisao, values);
				}

				values.add(valueCoInversedJoin.toString());
			}

			// An entry is stored even when no rows match, holding an empty map and a null
			// tipoRevisao.
			result.put(metaDataOneToManyDTO, oneToManyDTO);
		}

		return result;
	}

	/**
	 * Result of one one-to-many query: the last revision type read and, per revision, the inverse
	 * join values as strings.
	 */
	public static class QueryOneToManyDTO {
		public Byte tipoRevisao;
		public Map<Long, List<String>> revisaoValues = new HashMap<Long, List<String>>();
	}

	/**
	 * Depends on metaData, so it must be called after query().
	 */
	public MetaDataColumnDTO getColunaTipoRevisaoPathByTable() {
		return metaData.getColunaTipoRevisaoPathByTable();
	}

	/**
	 * Translates the column metadata into Querydsl table and column paths shared by the query
	 * methods.
	 */
	class QueryMetaDataDTO {

		/**
		 * One entry per table name that has a primary-key column.
		 */
		private Map<String, PathBuilder> tablesPath = new HashMap<String, PathBuilder>();
		private Map<MetaDataColumnDTO, SimpleExpression<?>> columnsPath = new HashMap<MetaDataColumnDTO, SimpleExpression<?>>();

		public QueryMetaDataDTO generate(MetaDataDTO sqlDataDTO) throws T10ErrorException {

			// Gera as tabelas a partir das primary keys
			for (MetaDataColumnDTO metaDataColumnDTO : sqlDataDTO.colluns) {
				// Each column's table must have a primary-key column in the list, because the
				// second loop looks up its table path in this map.
				if (metaDataColumnDTO.isPrimaryKey) {
					tablesPath.put(metaDataColumnDTO.tableName, new PathBuilder<Object>(Object.class,
							metaDataColumnDTO.tableName));
				}
			}

			// Gera os PathBuilder para as columas a partir das tabelas geradas
			for (MetaDataColumnDTO metaDataColumnDTO : sqlDataDTO.colluns) {
				PathBuilder pathTable = tablesPath.get(metaDataColumnDTO.tableName);

				Class<?> type = metaDataColumnDTO.type;

				// Verifica se primitivo (Primitivos não possuem métodos da
				// classe)
				if (type.isPrimitive()) {
					// Wraps primitives so the isAssignableFrom checks below match, e.g. long
					// becomes Long.
					type = ClassUtils.primitiveToWrapper(type);
				}

				// Verifica o tipo da classe de metadata
				if (Long.class.isAssignableFrom(type) //
						|| Integer.class.isAssignableFrom(type) //
						|| Double.class.isAssignableFrom(type) //
						|| Byte.class.isAssignableFrom(type) //
						|| Boolean.class.isAssignableFrom(type) //
				) {
					// Numeric and Boolean columns all become ComparablePath, which gives eq, loe
					// and desc on them.
					columnsPath.put(metaDataColumnDTO,
							pathTable.get(new ComparablePath(type, metaDataColumnDTO.columnName)));
				} else if (String.class.isAssignableFrom(type)) {
					columnsPath.put(metaDataColumnDTO,
							pathTable.get(new StringPath(metaDataColumnDTO.columnName)));
				} else if (Date.class.isAssignableFrom(type)) {
					columnsPath.put(metaDataColumnDTO,
							pathTable.get(new DatePath(type, metaDataColumnDTO.columnName)));
				} else if (Temporal.class.isAssignableFrom(type)) {
					columnsPath.put(metaDataColumnDTO,
							pathTable.get(new DateTimePath(type, metaDataColumnDTO.columnName)));
				} else if (Enum.class.isAssignableFrom(type)) {
					columnsPath.put(metaDataColumnDTO,
							pathTable.get(new EnumPath(type, metaDataColumnDTO.columnName)));
				} else if (byte[].class.isAssignableFrom(type)) {
					columnsPath.put(metaDataColumnDTO,
							pathTable.get(new ArrayPath(type, metaDataColumnDTO.columnName)));
				} else {
					// Any other type, such as BigDecimal, stops generation with an error naming
					// the table, the column and the type.
					throw new T10ErrorException(sqlDataDTO.tableName + "." + metaDataColumnDTO.columnName + " with "
							+ type + " desconhecido");
				}
			}

			return this;
		}

		/**
		 * Returns the first primary-key path for the table in HashMap order, or null when the
		 * table has none.
		 */
		public SimpleExpression getPrimaryKeyPathByTable(String tableName) {
			for (Entry<MetaDataColumnDTO, SimpleExpression<?>> entry : columnsPath.entrySet()) {
				if (entry.getKey().isPrimaryKey) {
					if (entry.getKey().tableName.equals(tableName)) {
						return entry.getValue();
					}
				}
			}

			return null;
		}

		/**
		 * Returns the first revision column path for the table, or null when there is none.
		 */
		public SimpleExpression getColunaRevisaoPathByTable(String tableName) {
			for (Entry<MetaDataColumnDTO, SimpleExpression<?>> entry : columnsPath.entrySet()) {
				if (entry.getKey().isCoRevisao) {
					if (entry.getKey().tableName.equals(tableName)) {
						return entry.getValue();
					}
				}
			}

			return null;
		}

		/**
		 * Not filtered by table: returns the first revision-type column found in any table, or
		 * null.
		 */
		public MetaDataColumnDTO getColunaTipoRevisaoPathByTable() {
			for (Entry<MetaDataColumnDTO, SimpleExpression<?>> entry : columnsPath.entrySet()) {
				if (entry.getKey().isTipoRevisao) {
					return entry.getKey();
				}
			}

			return null;
		}

		public Set<Entry<MetaDataColumnDTO, SimpleExpression<?>>> getColumns() {
			return columnsPath.entrySet();
		}

		/**
		 * Lookup relies on MetaDataColumnDTO equality, so the key must match an entry passed to
		 * generate().
		 */
		public SimpleExpression<?> getColumnByMetaDataSql(MetaDataColumnDTO metaDataColumnDTO) {
			return columnsPath.get(metaDataColumnDTO);
		}

	}

}
