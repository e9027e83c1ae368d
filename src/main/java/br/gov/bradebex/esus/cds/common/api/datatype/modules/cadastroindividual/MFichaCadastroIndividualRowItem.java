/*
 * Describes FichaCadastroIndividualRowItem as Querydsl paths. Each public field is a typed path
 * named after a property of the row, so a query can bind a selected expression to that property.
 * cpfCns() reaches the nested CPF/CNS value through its own bean path.
 */
package br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual;

import static com.querydsl.core.types.PathMetadataFactory.forVariable;

import java.util.Date;

import br.gov.bradebex.esus.model.cds.StatusFichaEnum;
import br.gov.braretro.common.api.CpfCnsValue;

import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * Meta class of FichaCadastroIndividualRowItem: one path a property, to name the property a
 * selected value goes to.
 */
public class MFichaCadastroIndividualRowItem extends BeanPath<FichaCadastroIndividualRowItem> {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared instance rooted at the variable fichaCadastroIndividualRowItem, so callers can use
	 * its paths without building their own.
	 */
	public static final MFichaCadastroIndividualRowItem meta = new MFichaCadastroIndividualRowItem("fichaCadastroIndividualRowItem");

	/**
	 * Each path name must match the row item's property name exactly, since the name is what ties
	 * a selected value to its property.
	 */
	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final EnumPath<StatusFichaEnum> statusEnvio = createEnum("statusEnvio", StatusFichaEnum.class);

	public final DateTimePath<Date> dataCadastro = createDateTime("dataCadastro", Date.class);

	public final StringPath nomeCidadao = createString("nomeCidadao");

	public final StringPath nomeSocial = createString("nomeSocial");

	public final DateTimePath<Date> dataNascimento = createDateTime("dataNascimento", Date.class);

	public final StringPath nomeMaeCidadao = createString("nomeMaeCidadao");

	public final StringPath uuidFichaOrigem = createString("uuidFichaOrigem");

	public final StringPath uuidGrupo = createString("uuidGrupo");

	public final BooleanPath statusRecusaCadastro = createBoolean("statusRecusaCadastro");

	public final BooleanPath statusInativo = createBoolean("statusInativo");

	public final BooleanPath statusErroInativacao = createBoolean("statusErroInativacao");

	/**
	 * Built with forProperty("cpfCns"), so its cns and cpf paths resolve as cpfCns.cns and
	 * cpfCns.cpf under this row path.
	 */
	private final MCpfCnsValue cpfCns = new MCpfCnsValue(forProperty("cpfCns"));

	/**
	 * The variable names the root of every path here, and the class argument makes them paths of
	 * FichaCadastroIndividualRowItem.
	 */
	public MFichaCadastroIndividualRowItem(String variable) {
		super(FichaCadastroIndividualRowItem.class, forVariable(variable));
	}

	/**
	 * Gives access to the private nested path, returning the same instance on every call.
	 */
	public MCpfCnsValue cpfCns() {
		return cpfCns;
	}

	/**
	 * Meta class of the row's CpfCnsValue.
	 */
	public static class MCpfCnsValue extends BeanPath<CpfCnsValue> {

		private static final long serialVersionUID = 1L;

		public final StringPath cns = createString("cns");

		public final StringPath cpf = createString("cpf");

		/**
		 * Takes the metadata of its parent property, so its paths nest under that property instead
		 * of forming a root of their own.
		 */
		public MCpfCnsValue(PathMetadata metadata) {
			super(CpfCnsValue.class, metadata);
		}
	}
}
