/*
 * Lists individual registration records one page at a time, filtered by the fields set on the
 * selector, and prepares each returned row for display. execute adds one where clause per present
 * filter, orders the query, fetches the page and passes only that page's items to postRetrieve.
 * postRetrieve decrypts the CNS, builds the display name and calls setPermissions, which sets
 * action buttons from the user's permissions and a configuration flag. A household filter resolves
 * citizen record uuids through getUuidCidadaosDomicilioList and limits the row actions to viewing.
 */
package br.gov.bradebex.esus.cds.services.impl.cadastroindividual;

import static br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual.MFichaCadastroIndividualRowItem.meta;
import static br.gov.bradebex.esus.model.cds.cadastrodomiciliar.q4.QCdsCadastroDomiciliar.cdsCadastroDomiciliar;
import static br.gov.bradebex.esus.model.cds.cadastroindividual.q4.QCdsCadastroIndividual.cdsCadastroIndividual;
import static br.gov.bradebex.row.action.PermissionsRowActionHelper.getPermissions;
import static br.ufsc.bridge.pec.model.cidadao.q4.QCidadao.cidadao;
import static br.ufsc.bridge.pec.model.territorio.q4.QCdsDomicilio.cdsDomicilio;
import static br.ufsc.bridge.pec.model.territorio.q4.QCidadaoNucleoFamiliar.cidadaoNucleoFamiliar;
import static br.ufsc.bridge.pec.model.territorio.q4.QFamilia.familia;

import br.gov.braretro.common.row.action.BaseRowFunction;
import br.gov.braretro.common.row.action.RowButtonStatus;
import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.braretro.common.utils.date.EsusDataUtil;
import br.gov.braretro.persistence.utils.QueryUtils;
import br.gov.braretro.query.EsusQueryWrapper;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual.FichaCadastroIndividualPageSeletor;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual.FichaCadastroIndividualRowItem;
import br.gov.bradebex.esus.cds.rowaction.FichaCadastroIndividualRowActionHandler;
import br.gov.bradebex.esus.cds.rowaction.FichaCadastroIndividualRowActionHandler.FichaCadastroIndividualRowAction;
import br.gov.bradebex.esus.user.queries.generics.QueryCdsUtils;
import br.ufsc.bridge.pec.backend.config.Configuracao;
import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.querydsl.selection.Select;

import com.performer.util.StringUtils;
import com.querydsl.core.Tuple;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.jpa.impl.JPAQuery;
import com.obdelix.seriet10.common.types.PageDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class FichaCadastroIndividualRowItemPagingQuery {

	/**
	 * Used as the button label, in place of the action name, whenever the configuration flag read
	 * in setPermissions is off.
	 */
	private final static String MENSAGEM_FCI_DESABILITADA = "Funcionalidade descontinuada. Utilize o cadastro do cidadão.";
	
	@Autowired
	private DAO dao;
	
	@Autowired
	private Configuracao configuracao;
	
	/**
	 * Filters are added with successive where calls, which QueryDSL combines with AND. The
	 * selector passed in can be changed: an inactivation-error filter sets its inactive flag to
	 * true.
	 */
	public PageDTO<FichaCadastroIndividualRowItem> execute(FichaCadastroIndividualPageSeletor seletor) {
		
		JPAQuery<FichaCadastroIndividualRowItem> query = dao.queryFactory().query()
				.select(select())
				.from(cdsCadastroIndividual);
		
		// The single CPF/CNS value is used only when no CNS list is given. A 15-character value is
		// taken as a CNS and compared in encrypted form, matching the encrypted column that
		// postRetrieve later decrypts. Any other length, such as an 11-digit CPF, is matched
		// against cpfCidadao with a LIKE pattern.
		if(seletor.hasCartaoSus() && !seletor.hasCnsCidadaoList()) {
			if(seletor.getCpfCnsCidadao().length() == 15) {
				String encrypt = SymmetricEncryptionUtils.getInstance().encryptCns(seletor.getCpfCnsCidadao());
				query.where(cdsCadastroIndividual.cnsCidadao.eq(encrypt));
			}
			else {
				String likeCpf = QueryUtils.likeStartsWith(seletor.getCpfCnsCidadao());
				query.where(cdsCadastroIndividual.cpfCidadao.like(likeCpf));
			}
		}
		if(seletor.hasCartaoSus() && seletor.hasCnsCidadaoList()) {
			// The list values are compared with the stored column as given, with no encryption
			// here, and the list is used only while hasCartaoSus is also true.
			query.where(cdsCadastroIndividual.cnsCidadao.in(seletor.getCnsCidadaoList()));
		}
		if (seletor.hasNomeCidadao()) {
			// ignora acentos, símbolos, pontuações, etc...
			String likeNomeCidadao = QueryUtils.likeRemoveDiacritics(seletor.getNomeCidadao());
			query.where(cdsCadastroIndividual.nomeFiltro.like(likeNomeCidadao));
		}
		if(seletor.hasNomeMae()) {
			// compara em maiúsculas e sem espaços nas extremidades
			String likeNomeMae = QueryUtils.like(StringUtils.safeTrim(StringUtils.safeUpper(seletor.getNomeMaeCidadao())));
			query.where(cdsCadastroIndividual.nomeMae.like(likeNomeMae));
		}
		
		if(seletor.hasDtNascimento()) {
			// The two bounds come from normalizeTime called with true and with false. Together
			// they make a range that matches any time of day on the given birth date.
			Date dataNascimentoInicioDoDia = EsusDataUtil.normalizeTime(seletor.getDataNascimento(), true);
			Date dataNascimentoFimDoDia = EsusDataUtil.normalizeTime(seletor.getDataNascimento(), false);
			query.where(cdsCadastroIndividual.dataNascimentoCidadao
					.between(dataNascimentoInicioDoDia, dataNascimentoFimDoDia));
		}
		if(seletor.hasMunicipio()) {
			query.where(cdsCadastroIndividual.localidadeOrigem().id.eq(seletor.getMunicipioId()));
		}
		
		if(seletor.hasCodCadastroDomiciliar()) {
			// fetch runs the household lookup at once as its own query, and the uuids it returns
			// feed the IN clause.
			JPAQuery<String> uuidCidadaosDomicilioList = getUuidCidadaosDomicilioList(seletor.getCodCadastroDomiciliar());
			query.where(cdsCadastroIndividual.uuid.in(uuidCidadaosDomicilioList.fetch()));	
		}
		
		// Rows are grouped by send status, newest registration first within each group, and then
		// sorted by name.
		query.orderBy(cdsCadastroIndividual.stFicha.asc(),
				cdsCadastroIndividual.dataCadastro.desc(),
				cdsCadastroIndividual.nomeFiltro.asc());
		
		// Selecting an inactivation error also sets the selector's inactive flag to true. This
		// step must come before the statusInativo clause below, which reads that flag.
		if (seletor.hasErroInativacao()) {
			query.where(cdsCadastroIndividual.statusErroInativacao.eq(seletor.getErroInativacao()));			
			seletor.setInativas(Boolean.TRUE);
		}
		
		query.where(cdsCadastroIndividual.statusInativo.eq(seletor.getInativas()));
		
		// The household lookup already picks specific record uuids, so the current-version
		// restriction is added only when there is no household filter.
		if(!seletor.hasCodCadastroDomiciliar()) {
			query.where(cdsCadastroIndividual.stVersaoAtual.eq(Boolean.TRUE));
		}
		
		// Only an explicit FALSE adds a restriction; null and TRUE leave send status unfiltered.
		if (Boolean.FALSE.equals(seletor.getEnviado()))
			query.where(QueryCdsUtils.andEqualsEnviadas(cdsCadastroIndividual.stFicha, false));
		
		// Paging parameters come from the selector, and post-processing touches only the rows of
		// this page.
		PageDTO<FichaCadastroIndividualRowItem> page = EsusQueryWrapper.wrap(query).fetchPageDTO(seletor);
		postRetrieve(page.items, seletor.hasCodCadastroDomiciliar());
		return page;
	}
	
	/**
	 * Maps entity columns onto row item fields through the meta paths, with CNS and CPF going into
	 * the nested cpfCns object. The CNS is still encrypted at this point.
	 */
	private Select<FichaCadastroIndividualRowItem> select() {
		
		Select<FichaCadastroIndividualRowItem> select = new Select<FichaCadastroIndividualRowItem>(FichaCadastroIndividualRowItem.class);
		select.as(cdsCadastroIndividual.id, meta.id);
		select.as(cdsCadastroIndividual.stFicha, meta.statusEnvio);
		select.as(cdsCadastroIndividual.dataCadastro, meta.dataCadastro);
		select.as(cdsCadastroIndividual.cnsCidadao, meta.cpfCns().cns);
		select.as(cdsCadastroIndividual.cpfCidadao, meta.cpfCns().cpf);
		select.as(cdsCadastroIndividual.nomeCidadao, meta.nomeCidadao);
		select.as(cdsCadastroIndividual.nomeSocialCidadao, meta.nomeSocial);
		select.as(cdsCadastroIndividual.dataNascimentoCidadao, meta.dataNascimento);		
		select.as(cdsCadastroIndividual.nomeMae, meta.nomeMaeCidadao);		
		select.as(cdsCadastroIndividual.uuidOrigem, meta.uuidFichaOrigem); 
		select.as(cdsCadastroIndividual.uuidGrupo, meta.uuidGrupo);		
		select.as(cdsCadastroIndividual.statusRecusaCadastro, meta.statusRecusaCadastro);
		select.as(cdsCadastroIndividual.statusInativo, meta.statusInativo);
		select.as(cdsCadastroIndividual.statusErroInativacao, meta.statusErroInativacao);
		return select;
	}
	
	/**
	 * For a household listing the user's permissions are replaced by VISUALIZAR alone, so each row
	 * gets only a view button.
	 */
	private void postRetrieve(List<FichaCadastroIndividualRowItem> items, boolean isFamilias) {
		List<FichaCadastroIndividualRowAction> permissions = getPermissions(new FichaCadastroIndividualRowActionHandler());
		
		if (isFamilias) {
			permissions = new ArrayList<FichaCadastroIndividualRowAction>();
			
			permissions.add(FichaCadastroIndividualRowAction.VISUALIZAR);
			
		}
		
		for (FichaCadastroIndividualRowItem row: items) {
			//sets the decrypted CNS
			row.getCpfCns().setCns(SymmetricEncryptionUtils.getInstance().decrypt(row.getCpfCns().getCns()));
			
			String nomeSocial = row.getNomeSocial(); 
			String nomeCidadao = row.getNomeCidadao();
			
			// If both names are present the result is "Social (Civil)", for example "Ana" and
			// "Maria Silva" give "Ana (Maria Silva)". A social name alone is shown as it is;
			// otherwise the civil name stays.
			row.setNomeCidadao(StringUtils.isNotBlank(nomeSocial) ? StringUtils.isNotBlank(nomeCidadao) ? (nomeSocial + " (" + nomeCidadao + ")") : nomeSocial : nomeCidadao);
			
			// sets the buttons of the permitted actions
			setPermissions(permissions, row);
		}
	}
	
	/**
	 * A button is added only for actions in the given list. When the configuration flag is false,
	 * every added button is disabled and labelled with the discontinued message.
	 */
	private void setPermissions(List<FichaCadastroIndividualRowAction> permissions, FichaCadastroIndividualRowItem row) {
		
		// The flag is read again for each row.
		boolean cadastroIndividualEnabled = configuracao.get(Configuracao.cadastroIndividualViaCdsHabilitado);
		
		if (permissions.contains(FichaCadastroIndividualRowAction.EDITAR)) {

			// A record that has been sent cannot be edited, so its button is disabled whatever the
			// flag says.
			if (row.enviada()) {
				row.getButtons().put(FichaCadastroIndividualRowAction.EDITAR,
						new BaseRowFunction(
								RowButtonStatus.DISABLED,
								!cadastroIndividualEnabled ? MENSAGEM_FCI_DESABILITADA : "Editar"));
			} else {
				row.getButtons().put(FichaCadastroIndividualRowAction.EDITAR,
						new BaseRowFunction(
								!cadastroIndividualEnabled ? RowButtonStatus.DISABLED : RowButtonStatus.ENABLED,
								!cadastroIndividualEnabled ? MENSAGEM_FCI_DESABILITADA : "Editar"));
			}
		}
		
		if (permissions.contains(FichaCadastroIndividualRowAction.ATUALIZAR)) {
			
			// Updating is disabled for inactive rows that have no inactivation error and for
			// unsent rows. It is enabled only for sent rows that are active or have an
			// inactivation error, and only while the flag is on.
			if(row.getStatusInativo() && !row.getStatusErroInativacao()) {
			    row.getButtons().put(FichaCadastroIndividualRowAction.ATUALIZAR,
                    new BaseRowFunction(
                        RowButtonStatus.DISABLED,
                        !cadastroIndividualEnabled ? MENSAGEM_FCI_DESABILITADA : "Atualizar"));
			}
			else if(!row.enviada()) {
				row.getButtons().put(FichaCadastroIndividualRowAction.ATUALIZAR,
                    new BaseRowFunction(
                        RowButtonStatus.DISABLED,
                        !cadastroIndividualEnabled ? MENSAGEM_FCI_DESABILITADA : "Atualizar"));
			}
			else {
                row.getButtons().put(FichaCadastroIndividualRowAction.ATUALIZAR,
                    new BaseRowFunction(
                        !cadastroIndividualEnabled ? RowButtonStatus.DISABLED : RowButtonStatus.ENABLED,
                        !cadastroIndividualEnabled ? MENSAGEM_FCI_DESABILITADA : "Atualizar"));				
			}
		}
		
		if (permissions.contains(FichaCadastroIndividualRowAction.EXCLUIR)) {
			
			// Uses the same rule as editing: sent records are always disabled, and unsent ones
			// follow the flag.
			if(row.enviada()) {
				row.getButtons().put(FichaCadastroIndividualRowAction.EXCLUIR, 
						new BaseRowFunction(
								RowButtonStatus.DISABLED, 
								!cadastroIndividualEnabled ? MENSAGEM_FCI_DESABILITADA : "Excluir"));
			}
			else {
				row.getButtons().put(FichaCadastroIndividualRowAction.EXCLUIR, 
						new BaseRowFunction(
								!cadastroIndividualEnabled ? RowButtonStatus.DISABLED : RowButtonStatus.ENABLED, 
								!cadastroIndividualEnabled ? MENSAGEM_FCI_DESABILITADA : "Excluir"));
			}
		}
		
		if (permissions.contains(FichaCadastroIndividualRowAction.VISUALIZAR)) {
			// Viewing depends only on the configuration flag, not on the row's status.
			row.getButtons().put(FichaCadastroIndividualRowAction.VISUALIZAR, 
					new BaseRowFunction(
							!cadastroIndividualEnabled ? RowButtonStatus.DISABLED : RowButtonStatus.ENABLED, 
							!cadastroIndividualEnabled ? MENSAGEM_FCI_DESABILITADA : "Visualizar"));
		}
	}
	
	/**
	 * Returns a query that has not been run; the caller fetches it. The path is household
	 * registration to territory household to qualifying families to the latest record uuid of each
	 * citizen.
	 */
	private JPAQuery<String> getUuidCidadaosDomicilioList(Long codCadastroDomiciliar){
		
		// fetchOne yields null when no registration has this id, and that null skips the territory
		// lookup below.
		String uuidDomicilio = dao.queryFactory().query()
				.select(cdsCadastroDomiciliar.uuidDomicilio)
				.from(cdsCadastroDomiciliar)
				.where(cdsCadastroDomiciliar.id.eq(codCadastroDomiciliar))
				.fetchOne();
		
		Tuple domicilio = uuidDomicilio == null ? null : dao.queryFactory().query()
				.select(cdsDomicilio.id, cdsDomicilio.ine, cdsDomicilio.cnes)
				.from(cdsDomicilio)
				.where(cdsDomicilio.uuid.eq(uuidDomicilio))
				.fetchOne();
		// A household registration with no territory record has no citizens.
		if (domicilio == null) {
			// A query whose condition is always false returns no rows but keeps the return type.
			// The caller's IN clause then receives an empty list.
			return dao.queryFactory().query().select(cidadao.uuidUltimaFicha).from(cidadao).where(Expressions.FALSE.isTrue());
		}
		
		// Collects the responsible person's CPF/CNS from the household's families, but only
		// families for which every listed flag is true.
		List<String> cpfCnsResponsavelList = dao.queryFactory().query()
			.from(familia)
			.select(familia.cpfCnsResponsavel)
			.where(familia.domicilio().id.eq(domicilio.get(cdsDomicilio.id))
				.and(familia.domicilioAtivo.isTrue())
				.and(familia.familiaAindaReside.isTrue())
				.and(familia.informacaoSuficiente.isTrue())
				.and(familia.responsavelCadastrado.isTrue())
				.and(familia.responsavelDeclarado.isTrue())
				.and(familia.responsavelUnico.isTrue())
				.and(familia.responsavelAindaReside.isTrue())
				.and(familia.responsavelVivo.isTrue()))
			.fetch();
		
		// Keeps citizens whose family nucleus has the household's INE and CNES, and who are either
		// linked to one of those responsible persons or are one themselves by CPF or CNS. These
		// three alternatives form one OR group, and the citizen must also be active, not moved
		// away and not deceased.
		return dao.queryFactory().query()
		    .select(cidadao.uuidUltimaFicha)
		    .from(cidadaoNucleoFamiliar)
		    .join(cidadaoNucleoFamiliar.cidadao(), cidadao)
		    
		    .where(cidadaoNucleoFamiliar.ine.eq(domicilio.get(cdsDomicilio.ine))
		    .and(cidadaoNucleoFamiliar.cnes.eq(domicilio.get(cdsDomicilio.cnes)))
		    .and(cidadaoNucleoFamiliar.cpfCnsResponsavel.in(cpfCnsResponsavelList)
		    .or(cidadao.cpf.in(cpfCnsResponsavelList))
		    .or(cidadao.cns.in(cpfCnsResponsavelList)))
		    .and(cidadao.ativo.isTrue())
		    .and(cidadaoNucleoFamiliar.mudouSe.isFalse())
		    .and(cidadao.faleceu.isFalse()));
	}
}
