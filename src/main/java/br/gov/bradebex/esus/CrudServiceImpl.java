/*
 * Routes each ficha form to a typed save by its runtime class. The elegibilidade ficha is filled
 * by AvaliacaoElegibilidadeForm2EntityConverter, and the atividade coletiva ficha by the private
 * convert methods. While converting an atividade coletiva, professionals are saved through
 * CdsProfissionalService and the origin municipality comes from LocalidadeService. Lookup enums
 * become entities through CdsEnum2EntityServiceImpl or DAO references, and participant CNS values
 * are encrypted. The class-level @Transactional puts each call of save, with its lookups,
 * collection changes and persist, in one transaction.
 */
package br.gov.bradebex.esus;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.datatype.lookups.ProfissionalCboRowItem;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.FichaAtividadeColetivaForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva.ParticipanteRowItem;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadeForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.common.UnicaLotacaoHeaderForm;
import br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva.CdsPraticasTemaSaudeDbEnum;
import br.gov.bradebex.esus.cds.services.api.CdsProfissionalService;
import br.gov.bradebex.esus.cds.services.impl.utils.AvaliacaoElegibilidadeForm2EntityConverter;
import br.gov.bradebex.esus.dto.transport.DataTransportFicha;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtivColetPratica;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtivColetPublicoAlvo;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtividadeColetivaTema;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsAtividadeColetivaTipo;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsMapaAtivColetPartic;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.CdsMapaAtividadeColetiva;
import br.gov.bradebex.esus.model.cds.avaliacaoelegibilidade.CdsAvaliacaoElegibilidade;
import br.gov.bradebex.esus.procedimento.select.ProcedimentoSelectDto;
import br.gov.bradebex.esus.user.services.cdsenum.CdsEnum2EntityServiceImpl;
import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.pec.model.cidadao.JustificativaNaoPossuiCpf;
import br.ufsc.bridge.pec.model.enums.JustificativaNaoPossuiCpfDbEnum;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import com.performer.util.NumberUtils;
import com.performer.util.StringUtils;
import com.obdelix.seriet10.common.business.exceptions.T10Exception;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Saves the ficha forms. The stored ficha of the form's codigo is filled from the form, or a new
 * one when the codigo is null; after the save the form's codigo is the ficha's id.
 */
@Service
@Transactional
public class CrudServiceImpl implements CrudService {

	/**
	 * Gives finds, persists, queries and references by id; getReference turns the ids of
	 * professionals, procedimentos, práticas and justificativas into entity links.
	 */
	private final DAO dao;

	/**
	 * Turns a header form into the id of a CdsProfissional; convert calls it once for the
	 * responsible professional and once per professional row.
	 */
	private final CdsProfissionalService profService;

	/**
	 * Maps the ficha's IBGE code to the origin Localidade.
	 */
	private final LocalidadeService localidadeService;

	/**
	 * Turns turno, atividade, público-alvo and tema-para-reunião enums into their lookup entities.
	 */
	private final CdsEnum2EntityServiceImpl cdsEnum2EntityService;

	/**
	 * Fills a CdsAvaliacaoElegibilidade from its form; the elegibilidade save only adds the load,
	 * the persist and the id copy around it.
	 */
	private final AvaliacaoElegibilidadeForm2EntityConverter avaliacaoElegibilidadeConverter;

	public CrudServiceImpl(DAO dao, CdsProfissionalService profService, LocalidadeService localidadeService,
			CdsEnum2EntityServiceImpl cdsEnum2EntityService,
			AvaliacaoElegibilidadeForm2EntityConverter avaliacaoElegibilidadeConverter) {
		this.dao = dao;
		this.profService = profService;
		this.localidadeService = localidadeService;
		this.cdsEnum2EntityService = cdsEnum2EntityService;
		this.avaliacaoElegibilidadeConverter = avaliacaoElegibilidadeConverter;
	}

	/**
	 * Only the two ficha form classes are accepted. Any other object, and null, which matches
	 * neither instanceof, ends in IllegalArgumentException naming the class, or null for a null
	 * form.
	 */
	@Override
	public void save(Object form) throws T10Exception {
		if (form instanceof FichaAtividadeColetivaForm) {
			save((FichaAtividadeColetivaForm) form);
		} else if (form instanceof FichaAvaliacaoElegibilidadeForm) {
			save((FichaAvaliacaoElegibilidadeForm) form);
		} else {
			throw new IllegalArgumentException("Não há como salvar o formulário " + (form != null ? form.getClass().getName() : null));
		}
	}

	/**
	 * A non-null codigo loads the stored ficha, and a null one starts a new entity. The codigo is
	 * copied back only after persist, so a second save of the same form takes the load path and
	 * updates this ficha instead of adding another.
	 */
	private void save(FichaAvaliacaoElegibilidadeForm form) throws T10Exception {
		CdsAvaliacaoElegibilidade entity = form.getCodigo() != null
				? dao.find(CdsAvaliacaoElegibilidade.class, form.getCodigo())
				: new CdsAvaliacaoElegibilidade();
		avaliacaoElegibilidadeConverter.convert(entity, form);
		dao.persist(entity);
		form.setCodigo(entity.getId());
	}

	/**
	 * Same load-or-create, persist and id copy as the elegibilidade save, with the filling done by
	 * convert below.
	 */
	private void save(FichaAtividadeColetivaForm form) throws T10Exception {
		CdsMapaAtividadeColetiva entity = form.getCodigo() != null
				? dao.find(CdsMapaAtividadeColetiva.class, form.getCodigo())
				: new CdsMapaAtividadeColetiva();
		convert(entity, form);
		dao.persist(entity);
		form.setCodigo(entity.getId());
	}

	/**
	 * The reverse of FichaAtividadeColetivaServiceImpl.toForm. The header names the responsible
	 * professional and gives the activity's date; participants, professionals, práticas, temas and
	 * públicos are replaced by those of the form (a participant row with the id of a stored
	 * participant updates it).
	 */
	private void convert(CdsMapaAtividadeColetiva entity, FichaAtividadeColetivaForm form) throws T10Exception {
		// The header is read without a null check, so a form without dadosGerais fails here before
		// the entity is changed.
		UnicaLotacaoHeaderForm dadosGerais = form.getDadosGerais();
		entity.setDtAtividadeColetiva(dadosGerais.getDataAtendimento());
		// The responsible professional is saved first and linked through the id that
		// saveProfissional returns.
		entity.setResponsavel(dao.getReference(CdsProfissional.class, profService.saveProfissional(dadosGerais)));

		// toForm writes the origin's IBGE code on the form and on the header; a blank code keeps the
		// earlier origin.
		String codigoIbgeMunicipio = StringUtils.isNotBlank(form.getCodigoIbgeMunicipio())
				? form.getCodigoIbgeMunicipio()
				: dadosGerais.getCodigoIbgeMunicipio();
		// When both codes are blank, the stored origin is left unchanged; a code with no stored
		// municipality sets the origin to null. Example: a blank form code and a filled header
		// code use the header's code.
		if (StringUtils.isNotBlank(codigoIbgeMunicipio)) {
			entity.setLocalidadeOrigem(localidadeService.localidadeByIbge(codigoIbgeMunicipio));
		}

		// dataTransport is read without a check; the form starts it filled.
		DataTransportFicha dataTransport = form.getDataTransport();
		entity.setStFicha(dataTransport.getStatusFicha());
		entity.setTpCdsOrigem(NumberUtils.castToLong(dataTransport.getTpCdsOrigem()));
		entity.setUuid(dataTransport.getUuid());
		entity.setVersaoFicha(dataTransport.getVersaoFicha());

		// Each row is saved as a professional under the header's CNES (see toHeaderForm). The new
		// list is built before the entity's collection is cleared.
		List<CdsProfissional> profissionais = new ArrayList<CdsProfissional>();
		for (ProfissionalCboRowItem item : form.getProfissionais()) {
			Long profissionalId = profService.saveProfissional(toHeaderForm(item, dadosGerais));
			// A row without a CNS names no professional.
			if (profissionalId != null) {
				profissionais.add(dao.getReference(CdsProfissional.class, profissionalId));
			}
		}
		// The collection is emptied and refilled in place instead of being swapped for the new
		// list, so the entity keeps its own collection object; rows removed from the form drop out
		// of it.
		entity.getProfissionais().clear();
		entity.getProfissionais().addAll(profissionais);

		entity.setNumAlteracoes(form.getNumeroAvaliacoesAlteradas());
		entity.setNumParticipantes(form.getNumeroParticipantes());
		// turno and atividade become lookup entities through cdsEnum2EntityService; the scalar
		// fields around them are copied as given.
		entity.setTurno(cdsEnum2EntityService.getEntityFromEnumOrNull(CdsTurno.class, form.getTurno()));
		entity.setPseEducacao(form.getPseEducacao());
		entity.setPseSaude(form.getPseSaude());
		entity.setCdsAtividadeColetivaTipo(cdsEnum2EntityService.getEntityFromEnumOrNull(CdsAtividadeColetivaTipo.class, form.getAtividade()));
		entity.setInepEscola(form.getCoInepEscola());
		entity.setOutraLocalidade(form.getOutraLocalidade());
		entity.setCnesLocalAtividade(form.getCnesLocalAtividade());

		ProcedimentoSelectDto procedimento = form.getProcedimento();
		// A null procedimento clears the link; otherwise the DTO's id becomes a Procedimento
		// reference.
		entity.setProcedimento(procedimento != null ? dao.getReference(Procedimento.class, procedimento.getId()) : null);

		// Stored participants are indexed by id so that form rows can be matched to them. Example:
		// with stored ids 10 and 11 and form rows with id 10 and with no id, participant 10 is
		// updated, a new participant is created for the second row, and 11 is dropped by the clear
		// below. A row id not among the stored ones also gets a new participant.
		Map<Long, CdsMapaAtivColetPartic> participantesSalvos = new HashMap<Long, CdsMapaAtivColetPartic>();
		for (CdsMapaAtivColetPartic participante : entity.getParticipantes()) {
			participantesSalvos.put(participante.getId(), participante);
		}
		List<CdsMapaAtivColetPartic> participantes = new ArrayList<CdsMapaAtivColetPartic>();
		for (ParticipanteRowItem item : form.getParticipantes()) {
			CdsMapaAtivColetPartic participante = item.getId() != null ? participantesSalvos.get(item.getId()) : null;
			if (participante == null) {
				participante = new CdsMapaAtivColetPartic();
				// A new participant gets its back-reference to this ficha before its fields are
				// filled.
				participante.setMapaAtividadeColetiva(entity);
			}
			convert(participante, item);
			participantes.add(participante);
		}
		// Stored participants left out of the form are removed (orphans).
		entity.getParticipantes().clear();
		entity.getParticipantes().addAll(participantes);

		// Práticas em saúde and temas para saúde are stored as one list.
		List<CdsAtivColetPratica> praticas = new ArrayList<CdsAtivColetPratica>();
		// Both enum lists name rows of the same CdsAtivColetPratica table, práticas first and
		// temas after; a value present in both lists is added twice.
		for (CdsPraticasTemaSaudeDbEnum pratica : form.getPraticasEmSaude()) {
			praticas.add(dao.getReference(CdsAtivColetPratica.class, pratica.getId()));
		}
		for (CdsPraticasTemaSaudeDbEnum tema : form.getTemasParaSaude()) {
			praticas.add(dao.getReference(CdsAtivColetPratica.class, tema.getId()));
		}
		entity.getCdsAtivColetPraticas().clear();
		entity.getCdsAtivColetPraticas().addAll(praticas);

		// Públicos-alvo and temas para reunião are replaced in place, like the professionals, from
		// the lists that cdsEnum2EntityService returns.
		entity.getCdsAtivColetPublicosAlvos().clear();
		entity.getCdsAtivColetPublicosAlvos().addAll(cdsEnum2EntityService.getEntityListOrEmpty(CdsAtivColetPublicoAlvo.class, form.getPublicoAlvo()));

		entity.getCdsAtividadeColetivaTemas().clear();
		entity.getCdsAtividadeColetivaTemas().addAll(cdsEnum2EntityService.getEntityListOrEmpty(CdsAtividadeColetivaTema.class, form.getTemasParaReuniao()));
	}

	/**
	 * A professional row carries only the CNS and CBO; it is recorded at the unit (CNES) of the
	 * ficha's header, with no team.
	 */
	private UnicaLotacaoHeaderForm toHeaderForm(ProfissionalCboRowItem item, UnicaLotacaoHeaderForm dadosGerais) {
		// Fields other than CPF/CNS, CBO and CNES keep the defaults of a new
		// UnicaLotacaoHeaderForm.
		UnicaLotacaoHeaderForm headerForm = new UnicaLotacaoHeaderForm();
		headerForm.setCpfCns(item.getCpfCnsProfissional());
		headerForm.setCbo(item.getCbo());
		headerForm.setCnes(dadosGerais.getCnes());
		return headerForm;
	}

	private void convert(CdsMapaAtivColetPartic participante, ParticipanteRowItem item) {
		String cns = item.getCns();
		// The CNS is stored encrypted; a null or blank CNS is stored as given.
		if (StringUtils.isNotBlank(cns)) {
			// Uses the shared SymmetricEncryptionUtils instance, so the stored CNS is ciphertext,
			// and each save encrypts the plain CNS of the row again.
			cns = SymmetricEncryptionUtils.getInstance().encrypt(cns);
		}
		participante.setNoCartaoSus(cns);
		participante.setCpfCidadao(item.getCpf());
		participante.setStNaoPossuiCpf(item.getNaoPossuiCpf());

		// A null justificativa clears it; otherwise the enum's id becomes a
		// JustificativaNaoPossuiCpf reference.
		JustificativaNaoPossuiCpfDbEnum justificativa = item.getJustificativaNaoPossuiCpf();
		participante.setJustificativaNaoPossuiCpf(justificativa != null
				? dao.getReference(JustificativaNaoPossuiCpf.class, justificativa.getId())
				: null);

		// The remaining participant fields are copied unchanged, nulls included.
		participante.setDtNascimento(item.getDataNascimento());
		participante.setSexo(item.getSexo());
		participante.setStAvaliacaoAlterada(item.getAvaliacaoAlterada());
		participante.setPeso(item.getPeso());
		participante.setAltura(item.getAltura());
		participante.setStCessouHabitoFumar(item.getCessouHabitoFumar());
		participante.setStAbandonouGrupo(item.getAbandonouGrupo());
	}
}
