/*
 * Querydsl paths for the eligibility listing row: a shared root instance, one typed path per row
 * property, and a nested path for the row's CpfCnsValue. The nested paths hang under the "cpfCns"
 * property, so they read as cpfCns.cns and cpfCns.cpf. Each name given to a create call is a
 * property name of the row or of CpfCnsValue, so renaming a property means renaming its string
 * here.
 */
package br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade;

import static com.querydsl.core.types.PathMetadataFactory.forVariable;

import br.gov.braretro.common.api.CpfCnsValue;
import br.gov.bradebex.esus.model.cds.StatusFichaEnum;

import java.util.Date;

import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * Meta class of FichaAvaliacaoElegibilidadeRowItem: one path per property, naming the targets of
 * a Select projection.
 */
public class MFichaAvaliacaoElegibilidadeRowItem extends BeanPath<FichaAvaliacaoElegibilidadeRowItem> {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared root whose variable is "fichaAvaliacaoElegibilidadeRowItem"; queries that use it all
	 * name the same variable.
	 */
	public static final MFichaAvaliacaoElegibilidadeRowItem meta = new MFichaAvaliacaoElegibilidadeRowItem("fichaAvaliacaoElegibilidadeRowItem");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final DateTimePath<Date> dataCadastro = createDateTime("dataCadastro", Date.class);

	public final EnumPath<StatusFichaEnum> statusEnvio = createEnum("statusEnvio", StatusFichaEnum.class);

	public final StringPath nomeCidadao = createString("nomeCidadao");

	public final StringPath cnsResponsavel = createString("cnsResponsavel");

	/**
	 * Field initializers run after the superclass constructor, so this path already has its
	 * metadata when used as the parent here.
	 */
	private final MCpfCnsValue cpfCns = new MCpfCnsValue(PathMetadataFactory.forProperty(this, "cpfCns"));

	public MFichaAvaliacaoElegibilidadeRowItem(String variable) {
		super(FichaAvaliacaoElegibilidadeRowItem.class, forVariable(variable));
	}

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

		public MCpfCnsValue(PathMetadata metadata) {
			super(CpfCnsValue.class, metadata);
		}
	}
}
