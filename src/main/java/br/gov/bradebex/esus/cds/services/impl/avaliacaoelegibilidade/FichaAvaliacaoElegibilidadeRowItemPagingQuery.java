/*
 * Lists the stored fichas de avaliação de elegibilidade. execute builds a Querydsl JPA query over
 * the avaliações, left-joined to the main professional, and select() projects each row.
 * EsusQueryWrapper pages the query by the seletor, and then each row's citizen CNS is decrypted in
 * place before the page is returned.
 */
package br.gov.bradebex.esus.cds.services.impl.avaliacaoelegibilidade;

import static br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.MFichaAvaliacaoElegibilidadeRowItem.meta;
import static br.gov.bradebex.esus.model.cds.avaliacaoelegibilidade.q4.QCdsAvaliacaoElegibilidade.cdsAvaliacaoElegibilidade;
import static br.gov.bradebex.esus.model.cds.q4.QCdsProfissional.cdsProfissional;

import br.gov.braretro.common.api.CpfCnsValue;
import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.braretro.query.EsusQueryWrapper;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadePageSeletor;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadeRowItem;
import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.querydsl.selection.Select;

import com.performer.util.StringUtils;
import com.obdelix.seriet10.common.types.PageDTO;
import com.querydsl.jpa.impl.JPAQuery;

import org.springframework.stereotype.Repository;

/**
 * The listing of the stored fichas de avaliação de elegibilidade, newest evaluation first, one page
 * at a time. The citizen's CNS is stored encrypted and is shown decrypted.
 */
@Repository
public class FichaAvaliacaoElegibilidadeRowItemPagingQuery {

	private final DAO dao;

	public FichaAvaliacaoElegibilidadeRowItemPagingQuery(DAO dao) {
		this.dao = dao;
	}

	public PageDTO<FichaAvaliacaoElegibilidadeRowItem> execute(FichaAvaliacaoElegibilidadePageSeletor seletor) {
		// The left join keeps fichas with no profissional principal, whose CNS comes back null.
		// The descending id breaks ties between fichas registered at the same time, so the order
		// stays fixed across pages.
		JPAQuery<FichaAvaliacaoElegibilidadeRowItem> query = dao.queryFactory().query()
				.select(select())
				.from(cdsAvaliacaoElegibilidade)
				.leftJoin(cdsAvaliacaoElegibilidade.profissionalPrincipal(), cdsProfissional)
				.orderBy(cdsAvaliacaoElegibilidade.dataCadastro.desc(), cdsAvaliacaoElegibilidade.id.desc());

		// Decryption runs after paging, so only the rows of the returned page are decrypted. The
		// rows are changed in place, so page.items holds the clear CNS.
		PageDTO<FichaAvaliacaoElegibilidadeRowItem> page = EsusQueryWrapper.wrap(query).fetchPageDTO(seletor);
		for (FichaAvaliacaoElegibilidadeRowItem row : page.items) {
			// The loop relies on each row carrying a CpfCnsValue, which is filled by the two
			// cpfCns() mappings in select().
			CpfCnsValue cpfCns = row.getCpfCns();
			String cns = cpfCns.getCns();
			// A blank stored CNS is shown as null, like the form does.
			cpfCns.setCns(StringUtils.isNotBlank(cns) ? SymmetricEncryptionUtils.getInstance().decrypt(cns) : null);
		}
		return page;
	}

	private Select<FichaAvaliacaoElegibilidadeRowItem> select() {
		Select<FichaAvaliacaoElegibilidadeRowItem> select = new Select<FichaAvaliacaoElegibilidadeRowItem>(FichaAvaliacaoElegibilidadeRowItem.class);
		select.as(cdsAvaliacaoElegibilidade.id, meta.id);
		select.as(cdsAvaliacaoElegibilidade.dataCadastro, meta.dataCadastro);
		select.as(cdsAvaliacaoElegibilidade.stFicha, meta.statusEnvio);
		select.as(cdsAvaliacaoElegibilidade.nomeCidadao, meta.nomeCidadao);
		// This column holds the encrypted CNS that execute decrypts. The CPF on the next line is
		// mapped as stored and is not decrypted here.
		select.as(cdsAvaliacaoElegibilidade.cnsCidadao, meta.cpfCns().cns);
		select.as(cdsAvaliacaoElegibilidade.cpfCidadao, meta.cpfCns().cpf);
		select.as(cdsProfissional.cns, meta.cnsResponsavel);
		return select;
	}
}
