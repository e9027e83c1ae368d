/*
 * Lists the stored fichas de atividade coletiva. execute builds a Querydsl JPA query over the
 * mapas, left-joined to the responsible professional, and select() projects each row into a
 * FichaAtividadeColetivaRowItem. EsusQueryWrapper then applies the seletor and returns the
 * PageDTO.
 */
package br.gov.bradebex.esus.cds.services.impl.atividadecoletiva;

import static br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.MFichaAtividadeColetivaRowItem.meta;
import static br.gov.bradebex.esus.model.cds.atividadecoletiva.q4.QCdsMapaAtividadeColetiva.cdsMapaAtividadeColetiva;
import static br.gov.bradebex.esus.model.cds.q4.QCdsProfissional.cdsProfissional;

import br.gov.braretro.query.EsusQueryWrapper;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.FichaAtividadeColetivaPageSeletor;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.FichaAtividadeColetivaRowItem;
import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.querydsl.selection.Select;

import com.obdelix.seriet10.common.types.PageDTO;
import com.querydsl.jpa.impl.JPAQuery;

import org.springframework.stereotype.Repository;

/**
 * The listing of the stored fichas de atividade coletiva, newest activity first, one page at a time.
 */
@Repository
public class FichaAtividadeColetivaRowItemPagingQuery {

	private final DAO dao;

	public FichaAtividadeColetivaRowItemPagingQuery(DAO dao) {
		this.dao = dao;
	}

	public PageDTO<FichaAtividadeColetivaRowItem> execute(FichaAtividadeColetivaPageSeletor seletor) {
		// The left join keeps fichas with no responsável, and their CNS and CBO come back null.
		// The id, in descending order, breaks ties between fichas on the same date, so the rows
		// keep a fixed order across pages.
		JPAQuery<FichaAtividadeColetivaRowItem> query = dao.queryFactory().query()
				.select(select())
				.from(cdsMapaAtividadeColetiva)
				.leftJoin(cdsMapaAtividadeColetiva.responsavel(), cdsProfissional)
				.orderBy(cdsMapaAtividadeColetiva.dtAtividadeColetiva.desc(), cdsMapaAtividadeColetiva.id.desc());

		// Paging is left to the wrapper and the seletor. This method adds no filter, so every
		// stored ficha can appear.
		return EsusQueryWrapper.wrap(query).fetchPageDTO(seletor);
	}

	/**
	 * Each as() pair maps one column onto a row-item property through meta. A new column in the
	 * listing needs a pair here and a matching property on the row item.
	 */
	private Select<FichaAtividadeColetivaRowItem> select() {
		Select<FichaAtividadeColetivaRowItem> select = new Select<FichaAtividadeColetivaRowItem>(FichaAtividadeColetivaRowItem.class);
		select.as(cdsMapaAtividadeColetiva.id, meta.id);
		select.as(cdsMapaAtividadeColetiva.dtAtividadeColetiva, meta.dataAtividade);
		select.as(cdsMapaAtividadeColetiva.stFicha, meta.statusEnvio);
		select.as(cdsProfissional.cns, meta.cnsResponsavel);
		select.as(cdsProfissional.cbo2002, meta.cboResponsavel);
		select.as(cdsMapaAtividadeColetiva.numParticipantes, meta.numeroParticipantes);
		return select;
	}
}
