/*
 * Querydsl bean path for FichaAtividadeColetivaRowItem. Each path is named after the row item
 * property it stands for and typed with that property's type, so a projection built on this meta
 * class addresses the row item's properties by these names.
 */
package br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva;

import br.gov.bradebex.esus.model.cds.StatusFichaEnum;

import java.util.Date;

import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * Meta class of FichaAtividadeColetivaRowItem: one path per property, naming the targets of a
 * Select projection.
 */
public class MFichaAtividadeColetivaRowItem extends BeanPath<FichaAtividadeColetivaRowItem> {

	/**
	 * BeanPath is Serializable, so the meta class keeps a fixed serial version.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Shared instance rooted at the variable fichaAtividadeColetivaRowItem, to be reused instead
	 * of building new roots.
	 */
	public static final MFichaAtividadeColetivaRowItem meta = new MFichaAtividadeColetivaRowItem("fichaAtividadeColetivaRowItem");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	/**
	 * A DateTimePath over java.util.Date, matching the Date type of dataAtividade.
	 */
	public final DateTimePath<Date> dataAtividade = createDateTime("dataAtividade", Date.class);

	/**
	 * Typed with StatusFichaEnum, so only that enum's values fit here.
	 */
	public final EnumPath<StatusFichaEnum> statusEnvio = createEnum("statusEnvio", StatusFichaEnum.class);

	public final StringPath cnsResponsavel = createString("cnsResponsavel");

	public final StringPath cboResponsavel = createString("cboResponsavel");

	public final NumberPath<Integer> numeroParticipantes = createNumber("numeroParticipantes", Integer.class);

	/**
	 * The variable name becomes the root of every path of this instance.
	 */
	public MFichaAtividadeColetivaRowItem(String variable) {
		super(FichaAtividadeColetivaRowItem.class, PathMetadataFactory.forVariable(variable));
	}
}
