/*
 * Reads, deletes and pages collective-activity records (CdsMapaAtividadeColetiva) and checks
 * whether an INEP code belongs to a locality, while saving is handed entirely to CrudService.
 * Loading goes through toForm, which copies scalar fields, calls the profissional service for the
 * header and uses the private helpers to map professionals and participants. The four
 * collaborators are set once by the constructor and kept in final fields, so no other state is
 * shared between calls. The class-level @Transactional wraps the public methods in a transaction
 * when they are called through the Spring proxy.
 */
package br.gov.bradebex.esus.cds.services.impl;

import static br.ufsc.bridge.pec.model.inep.q4.QInep.inep;
import static br.ufsc.bridge.pec.model.querydsl.QueryDslUtils.wrap;

import br.gov.braretro.common.api.CpfCnsValue;
import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.CrudService;
import br.gov.bradebex.esus.cds.common.api.datatype.lookups.ProfissionalCboRowItem;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.FichaAtividadeColetivaForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.FichaAtividadeColetivaPageSeletor;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.FichaAtividadeColetivaRowItem;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.ParticipanteRowItem;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.common.UnicaLotacaoHeaderForm;
import br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva.CdsPraticasTemaSaudeDbEnum;
import br.gov.bradebex.esus.cds.common.api.util.TemasPraticasListConverter;
import br.gov.bradebex.esus.cds.services.api.CdsProfissionalService;
import br.gov.bradebex.esus.cds.services.api.FichaAtividadeColetivaService;
import br.gov.bradebex.esus.cds.services.impl.atividadecoletiva.FichaAtividadeColetivaRowItemPagingQuery;
import br.gov.bradebex.esus.dto.transport.DataTransportFicha;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.StatusFichaEnum;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtivColetPratica;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtivColetPublicoAlvo;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtividadeColetivaTema;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtividadeColetivaTipo;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsMapaAtivColetPartic;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsMapaAtividadeColetiva;
import br.gov.bradebex.esus.procedimento.select.ProcedimentoSelectDto;
import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.pec.model.cidadao.JustificativaNaoPossuiCpf;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.enums.JustificativaNaoPossuiCpfDbEnum;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import com.performer.util.NumberUtils;
import com.obdelix.seriet10.common.business.exceptions.T10ErrorException;
import com.obdelix.seriet10.common.business.exceptions.T10Exception;
import com.obdelix.seriet10.common.types.PageDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class FichaAtividadeColetivaServiceImpl implements FichaAtividadeColetivaService {

	/**
	 * Finds the entity by primary key and converts it with toForm; all of the entity's collections
	 * are walked inside this same transaction.
	 */
	@Override
	public FichaAtividadeColetivaForm load(Long id) {
		return toForm(dao.find(CdsMapaAtividadeColetiva.class, id));
	}

	/**
	 * Validation and persistence both happen inside crudService; this method adds no checks of its
	 * own.
	 */
	@Override
	public void save(FichaAtividadeColetivaForm form) throws T10Exception {
		crudService.save(form);
	}

	@Override
	public void delete(Long id) throws T10Exception {
		// A missing id, e.g. a ficha already removed, is a business error.
		CdsMapaAtividadeColetiva cdsMapaAtividadeColetiva = dao.find(CdsMapaAtividadeColetiva.class, id);
		if (cdsMapaAtividadeColetiva == null) {
			throw new T10ErrorException("Esta ficha não existe ou já foi excluída.");
		}
		// This must come after the null check, or getStFicha would throw a NullPointerException
		// instead of giving the message. A ficha with status ENVIADA can never be removed; any
		// other status, including a null one, may be.
		if(StatusFichaEnum.ENVIADA.equals(cdsMapaAtividadeColetiva.getStFicha())){
			throw new T10ErrorException("Esta ficha não pode ser excluída, pois já foi processada para ser enviada ao centralizador.");
		}
		// The row is removed inside the current transaction, so the delete is only committed once
		// the method returns normally.
		this.dao.remove(cdsMapaAtividadeColetiva);
	}

	@Override
	public PageDTO<FichaAtividadeColetivaRowItem> getPage(final FichaAtividadeColetivaPageSeletor seletor) throws T10Exception {
		// Filtering, ordering and paging are all defined by the paging query object and the
		// selector it receives.
		return this.pagingQuery.execute(seletor);
	}

	private FichaAtividadeColetivaForm toForm(CdsMapaAtividadeColetiva entity) {
		FichaAtividadeColetivaForm atividadeColetivaForm = new FichaAtividadeColetivaForm();
		
		// The IBGE code is copied only when an origin locality exists; otherwise the form keeps
		// its own default.
		Localidade localidadeOrigem = entity.getLocalidadeOrigem();
		if (localidadeOrigem != null) {
			atividadeColetivaForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
		}

		// The transport metadata is written into the object returned by the form's getter rather
		// than into a new object set on the form.
		DataTransportFicha dataTransport = atividadeColetivaForm.getDataTransport();
		dataTransport.setStatusFicha(entity.getStFicha());
		// The entity's origin type is converted to Integer with NumberUtils.castToInteger before
		// it is stored in the transport data.
		dataTransport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));
		dataTransport.setUuid(entity.getUuid());
		dataTransport.setVersaoFicha(entity.getVersaoFicha());

		atividadeColetivaForm.setProfissionais(getProfissionais(entity.getProfissionais())); 
		atividadeColetivaForm.setNumeroAvaliacoesAlteradas(entity.getNumAlteracoes());
		atividadeColetivaForm.setNumeroParticipantes(entity.getNumParticipantes());

		// A record without a turno leaves the form's turno unset instead of failing.
		if (entity.getTurno() != null) {
			atividadeColetivaForm.setTurno(entity.getTurno().getTipoTurno());
		}

		atividadeColetivaForm.setPseEducacao(entity.getPseEducacao());

		atividadeColetivaForm.setPseSaude(entity.getPseSaude());
		// The header is built from the responsible professional's id, so the entity must have a
		// responsavel here. The activity date and IBGE code are then written over that header.
		UnicaLotacaoHeaderForm dadosGerais = profService.loadUnicaLotacaoHeaderForm(entity.getResponsavel().getId());
		dadosGerais.setDataAtendimento(entity.getDtAtividadeColetiva());
		if (entity.getLocalidadeOrigem() != null) {
			dadosGerais.setCodigoIbgeMunicipio(entity.getLocalidadeOrigem().getIbge());
		}
		atividadeColetivaForm.setDadosGerais(dadosGerais);
		
		CdsAtividadeColetivaTipo cdsAtividadeColetivaTipo = entity.getCdsAtividadeColetivaTipo();
		if (cdsAtividadeColetivaTipo != null) {
			atividadeColetivaForm.setAtividade(cdsAtividadeColetivaTipo.getTipoAtividadeColetiva());
		}
		
		atividadeColetivaForm.setCodigo(entity.getId());
		atividadeColetivaForm.setCoInepEscola(entity.getInepEscola());
		atividadeColetivaForm.setOutraLocalidade(entity.getOutraLocalidade());

		// Participants are appended to the list the form already holds, in the order the entity
		// returns them.
		for (CdsMapaAtivColetPartic participante : entity.getParticipantes()) {
			atividadeColetivaForm.getParticipantes().add(buildParticipanteRowItem(participante));
		}

		// Practices and health themes are stored in one entity collection of a single enum type;
		// TemasPraticasListConverter splits that combined list into the form's two separate lists.
		List<CdsPraticasTemaSaudeDbEnum> praticasTemasParaSaude = new ArrayList<CdsPraticasTemaSaudeDbEnum>();

		for (CdsAtivColetPratica pratica : entity.getCdsAtivColetPraticas()) {
			praticasTemasParaSaude.add(pratica.getTipoPratica());
		}

		atividadeColetivaForm.setPraticasEmSaude(TemasPraticasListConverter.extractPraticasEmSaude(praticasTemasParaSaude));
		atividadeColetivaForm.setTemasParaSaude(TemasPraticasListConverter.extractTemasParaSaude(praticasTemasParaSaude));

		// Target audiences and meeting themes are appended to the form's existing lists as plain
		// enum values.
		for (CdsAtivColetPublicoAlvo publico : entity.getCdsAtivColetPublicosAlvos()) {
			atividadeColetivaForm.getPublicoAlvo().add(publico.getTipoPublicoAlvo());
		}

		for (CdsAtividadeColetivaTema tema : entity.getCdsAtividadeColetivaTemas()) {
			atividadeColetivaForm.getTemasParaReuniao().add(tema.getTipoTema());
		}

		atividadeColetivaForm.setCnesLocalAtividade(entity.getCnesLocalAtividade());
		
		// Only the id, the MS code and the name are copied from the procedure, and only when the
		// entity has one.
		Procedimento procedimentoEntity = entity.getProcedimento();
		if(procedimentoEntity != null) {
			ProcedimentoSelectDto procedimentoDto = new ProcedimentoSelectDto();
			procedimentoDto.setId(procedimentoEntity.getId());
			procedimentoDto.setCodigoMS(procedimentoEntity.getCodigoMS());
			procedimentoDto.setNome(procedimentoEntity.getNome());
			atividadeColetivaForm.setProcedimento(procedimentoDto);
		}

		return atividadeColetivaForm;
	}

	/**
	 * Builds a new list in the same order as the input; an empty input gives an empty list.
	 */
	private List<ProfissionalCboRowItem> getProfissionais(List<CdsProfissional> profissionais) {
		List<ProfissionalCboRowItem> list = new ArrayList<ProfissionalCboRowItem>();
		for(CdsProfissional profissional : profissionais){
			list.add(monteProfissionalCbo(profissional));
		}
		return list;
	}	

	/**
	 * Only the CBO and CNS are carried over; the CNS is passed as the first CpfCnsValue argument
	 * and the second argument is null.
	 */
	private ProfissionalCboRowItem monteProfissionalCbo(CdsProfissional profissional) {
		ProfissionalCboRowItem item = new ProfissionalCboRowItem();
		item.setCbo(profissional.getCbo2002());
		item.setCpfCnsProfissional(new CpfCnsValue(profissional.getCns(), null));
		return item;
	}

	/**
	 * Copies the participant's stored values one to one. The CPF is copied as stored, but the CNS
	 * is decrypted first.
	 */
	private ParticipanteRowItem buildParticipanteRowItem(CdsMapaAtivColetPartic participanteEntity) {
		ParticipanteRowItem participante = new ParticipanteRowItem();
		participante.setId(participanteEntity.getId());
		participante.setAbandonouGrupo(participanteEntity.getStAbandonouGrupo());
		participante.setAltura(participanteEntity.getAltura());
		participante.setSexo(participanteEntity.getSexo());
		participante.setAvaliacaoAlterada(participanteEntity.getStAvaliacaoAlterada());
		participante.setCessouHabitoFumar(participanteEntity.getStCessouHabitoFumar());
		participante.setDataNascimento(participanteEntity.getDtNascimento());
		participante.setCpf(participanteEntity.getCpfCidadao());
		// The card number is stored encrypted and is decrypted here with the shared
		// SymmetricEncryptionUtils instance.
		participante.setCns(SymmetricEncryptionUtils.getInstance().decrypt(participanteEntity.getNoCartaoSus()));
		participante.setNaoPossuiCpf(participanteEntity.getStNaoPossuiCpf());
		
		// The justification entity is mapped to its enum by id; a missing justification becomes
		// null instead of failing the lookup.
		JustificativaNaoPossuiCpf justificativa = participanteEntity.getJustificativaNaoPossuiCpf();
		JustificativaNaoPossuiCpfDbEnum justificativaEnum = 
				justificativa != null ? JustificativaNaoPossuiCpfDbEnum.getById(justificativa.getId()) : null;
		participante.setJustificativaNaoPossuiCpf(justificativaEnum);
		participante.setPeso(participanteEntity.getPeso());

		return participante;
	}

	/**
	 * Returns true when at least one INEP row has both this code and this locality id; the same
	 * code under another locality does not count.
	 */
	public boolean isInepValido(String dsInep, Long idLocalidade) {
		return wrap(dao.queryFactory()
				.from(inep)
				.where(inep.dsInep.eq(dsInep).and(inep.localidade().id.eq(idLocalidade)))).exists();

	}	

	/**
	 * These collaborators are supplied once by the constructor and are final, so the service holds
	 * no state that changes between requests.
	 */
	private final DAO dao;
	private final CrudService crudService;
	private final CdsProfissionalService profService;
	private final FichaAtividadeColetivaRowItemPagingQuery pagingQuery;

	/**
	 * Spring injects all four dependencies through this constructor.
	 */
	public FichaAtividadeColetivaServiceImpl(final DAO dao, final CrudService crudService, 
			final CdsProfissionalService profService, final FichaAtividadeColetivaRowItemPagingQuery pagingQuery){
		this.dao = dao;
		this.crudService = crudService;
		this.profService = profService;
		this.pagingQuery = pagingQuery;
	}
}
