/*
 * Builds a version 3.2.1 individual attendance sheet transport from a stored
 * CdsMapaAtendIndividual. load fetches the map and fills uuid, origin type and, when there is a
 * principal professional, a multi-lotação header. It then maps each attendance field by field into
 * a child transport. Two helpers do the grouping: monteProblemaCondicaoAvaliada splits CIAP codes
 * into listed codes and up to two extra slots, and monteExames sorts exams into evaluated,
 * requested and other procedures, calling addStatus to gather the statuses of each other
 * procedure. Every child takes its start and end times from the map date.
 */
package br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.v321;

import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.cds.common.api.enums.atendimentoindividual.StatusExameDbEnum;
import br.gov.bradebex.esus.cds.common.api.enums.common.CiapDbEnum;
import br.gov.bradebex.esus.cds.common.api.enums.common.ProcedimentoDbEnum;
import br.gov.bradebex.esus.cds.services.impl.transport.transmissible.loader.HeaderTransmissibleLoader;
import br.gov.bradebex.esus.cds.v321.transport.dto.atendimentoindividual.V321FichaAtendimentoIndividualChildTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.atendimentoindividual.V321FichaAtendimentoIndividualMasterTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.atendimentoindividual.V321OutrosSiaTransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.atendimentoindividual.V321ProblemaCondicaoAvaliacaoAITransport;
import br.gov.bradebex.esus.cds.v321.transport.dto.common.V321VariasLotacoesHeaderTransport;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAleitamentoMaterno;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAtendimento;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsAtendimentoIndividualExames;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsMapaAtendIndividual;
import br.gov.bradebex.esus.model.cds.atendindividual.CdsNasf;
import br.gov.bradebex.esus.model.res.CdsConduta;
import br.gov.bradebex.esus.model.res.RacionalidadeSaude;
import br.gov.bradebex.esus.model.res.TipoAtendimento;
import br.gov.bradebex.esus.transport.transmissible.TransmissibleLoader;
import br.gov.bradebex.esus.transport.transmissible.loader.LoadsTransmissible;
import br.gov.bradebex.esus.transport.transmissible.loader.TransmissibleLoaderEnum;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersion;
import br.ufsc.bridge.pec.backend.transport.version.TransportVersionEnum;
import br.ufsc.bridge.pec.model.ad.AtencaoDomiciliarModalidade;
import br.ufsc.bridge.pec.model.ciap.Ciap;
import br.ufsc.bridge.pec.model.cid10.Cid10;
import br.ufsc.bridge.pec.model.common.CdsLocalAtendimento;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import com.performer.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Minimum and maximum are both 3.2.1, which restricts this loader to that single transport
 * version.
 */
@TransportVersion(minimum = TransportVersionEnum.V3_2_1, maximum = TransportVersionEnum.V3_2_1)
@LoadsTransmissible(TransmissibleLoaderEnum.FICHA_ATENDIMENTO_INDIVIDUAL)
public class V321CdsAtendimentoIndividualTransmissibleLoader implements TransmissibleLoader<V321FichaAtendimentoIndividualMasterTransport> {
	
	@PersistenceContext
	private EntityManager em;
	
	@Inject
	private HeaderTransmissibleLoader headerTransmissibleLoader;
	
	@Override
	public V321FichaAtendimentoIndividualMasterTransport load(Long id) throws Exception {
		// find returns null for an unknown id, and the entity is used unchecked, so the id must
		// name an existing map.
		CdsMapaAtendIndividual entity = em.find(CdsMapaAtendIndividual.class, id);
		V321FichaAtendimentoIndividualMasterTransport transport = new V321FichaAtendimentoIndividualMasterTransport();

		transport.setUuidFicha(entity.getUuid());
		transport.setTpCdsOrigem(NumberUtils.castToInteger(entity.getTpCdsOrigem()));

		CdsProfissional cdsProfissionalPrincipal = entity.getCdsProfissionalPrincipal();
		// The header exists only when there is a principal professional. A shared lotação is added
		// only when the professionals list holds exactly one entry, so zero entries or two or more
		// leave it empty.
		if (cdsProfissionalPrincipal != null) {
			V321VariasLotacoesHeaderTransport headerForm = new V321VariasLotacoesHeaderTransport();
			Localidade localidadeOrigem = entity.getLocalidadeOrigem();
			if (localidadeOrigem != null) {
				headerForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
			}
			headerForm.setDataAtendimento(entity.getDtMapa());
			
			headerForm.setLotacaoFormPrincipal(headerTransmissibleLoader.loadV321LotacaoHeader(cdsProfissionalPrincipal.getId()));
			
			List<CdsProfissional> profissionais = entity.getProfissionais();
			if(profissionais != null && profissionais.size() == 1) {
				headerForm.setLotacaoFormAtendimentoCompartilhado(headerTransmissibleLoader.loadV321LotacaoHeader(profissionais.get(0).getId()));
			}
			
			transport.setHeaderTransport(headerForm);
		}

		// Set before the loop so that a map without attendances still produces an empty list.
		transport.setAtendimentosIndividuais(new ArrayList<>());
		for (CdsAtendimento atendimento : entity.getCdsAtendimentosIndividuais()) {
			V321FichaAtendimentoIndividualChildTransport atendimentoTransport = new V321FichaAtendimentoIndividualChildTransport();

			// The nullable associations (breastfeeding, home-care modality, shift, health
			// rationality, attendance type) are checked first, and when one is absent its
			// transport field is simply never set.
			CdsAleitamentoMaterno aleitamento = atendimento.getAleitamentoMaterno();
			if (aleitamento != null) {
				atendimentoTransport.setAleitamentoMaterno(aleitamento.getId());
			}

			AtencaoDomiciliarModalidade atencaoDomiciliar = atendimento.getAtencaoDomiciliar();
			if (atencaoDomiciliar != null) {
				atendimentoTransport.setAtencaoDomiciliarModalidade(atencaoDomiciliar.getTipoADModalidade().getId());
			}

			atendimentoTransport.setAlturaAcompanhamentoNutricional(atendimento.getAltura());
			atendimentoTransport.setNumeroProntuario(atendimento.getNumProntuario());
			// The CNS is stored encrypted and is decrypted here before being placed on the
			// transport.
			atendimentoTransport.setCns(SymmetricEncryptionUtils.getInstance().decrypt(atendimento.getNumCartaoSus()));
			atendimentoTransport.setDataNascimento(atendimento.getDtNascimento());
			atendimentoTransport.setDumDaGestante(atendimento.getDtDum());
			atendimentoTransport.setStGravidezPlanejada(atendimento.getGravidezPlanejada());
			atendimentoTransport.setIdadeGestacional(atendimento.getIdadeGestacional());
			atendimentoTransport.setNuGestasPrevias(atendimento.getGestasPrevias());
			atendimentoTransport.setNuPartos(atendimento.getPartos());
			atendimentoTransport.setPesoAcompanhamentoNutricional(atendimento.getPeso());

			// Unlike the associations around them, place of attendance and sex are read without a
			// null check, so each attendance must have both.
			CdsLocalAtendimento localAtendimento = atendimento.getLocalAtendimento();
			atendimentoTransport.setLocalDeAtendimento(localAtendimento.getId());
			atendimentoTransport.setSexo(atendimento.getSexo().getId());
			
			CdsTurno cdsTurno = atendimento.getCdsTurno();
			if (cdsTurno != null) {
				atendimentoTransport.setTurno(cdsTurno.getTipoTurno().getId());
			}

			RacionalidadeSaude racionalidadeSaude = atendimento.getRacionalidadeSaude();
			if (racionalidadeSaude != null) {
				atendimentoTransport.setRacionalidadeSaude(racionalidadeSaude.getId());
			}

			atendimentoTransport.setPerimetroCefalico(atendimento.getPerimetroCefalico());
			atendimentoTransport.setVacinaEmDia(atendimento.getStVacinaEmDia());
			atendimentoTransport.setFicouEmObservacao(atendimento.getStFicouObservacao());

			TipoAtendimento cdsTipoAtendimento = atendimento.getCdsTipoAtendimento();
			if (cdsTipoAtendimento != null) {
				atendimentoTransport.setTipoAtendimento(cdsTipoAtendimento.getTipoAtendimento().getId());
			}

			// The problem block is attached only if CIAPs, CID10 or CID10_2 is present. An empty
			// CIAP set does not count.
			V321ProblemaCondicaoAvaliacaoAITransport problemaCondicaoAvaliada= new V321ProblemaCondicaoAvaliacaoAITransport();
			boolean hasProblemas = false;
			Set<Ciap> ciaps = atendimento.getCiaps();
			if (ciaps != null && !ciaps.isEmpty()) {
				monteProblemaCondicaoAvaliada(problemaCondicaoAvaliada, ciaps);
				hasProblemas = true;
			}
			Cid10 cid10 = atendimento.getCid10();
			if (cid10 != null) {
				problemaCondicaoAvaliada.setCid10(cid10.getCodigoCid10());
				hasProblemas = true;
			}
			
			Cid10 cid10_2 = atendimento.getCid10_2();
			if (cid10_2 != null) {
				problemaCondicaoAvaliada.setCid10_2(cid10_2.getCodigoCid10());
				hasProblemas = true;
			}
			if (hasProblemas) {
				atendimentoTransport.setProblemaCondicaoAvaliada(problemaCondicaoAvaliada);
			}
			
			// getNasf and getConduta are called without null checks, so both collections must be
			// non-null. When either is empty its list is never created, and the field keeps the
			// transport's default.
			if (!atendimento.getNasf().isEmpty()) {
				atendimentoTransport.setNasfs(new ArrayList<>());
				for (CdsNasf nasf : atendimento.getNasf()) {
					atendimentoTransport.getNasfs().add(nasf.getTipoNasf().getId());
				}
			}
			
			Set<CdsAtendimentoIndividualExames> cdsAtendimentoIndividualExames = atendimento.getCdsAtendimentoIndividualExames();
			// When the exam set is null, monteExames is skipped and all three exam fields keep
			// their defaults; an empty set instead sets them to empty lists.
			if (cdsAtendimentoIndividualExames != null) {
				monteExames(atendimentoTransport, cdsAtendimentoIndividualExames);
			} 
			
			if (!atendimento.getConduta().isEmpty()) {
				atendimentoTransport.setCondutas(new ArrayList<>());
				for (CdsConduta conduta : atendimento.getConduta()) {
					atendimentoTransport.getCondutas().add(conduta.getTipoEncaminhamento().getId());
				}
			}
			
			// Start and end are both the map date, because no per-attendance times are kept.
			atendimentoTransport.setDataHoraInicialAtendimento(entity.getDtMapa());
			atendimentoTransport.setDataHoraFinalAtendimento(entity.getDtMapa());
			transport.getAtendimentosIndividuais().add(atendimentoTransport);
		}

		return transport;
	}

	/**
	 * Codes recognised by CiapDbEnum.isPresenteCDS go into the CIAP list. Unrecognised codes fill
	 * outroCiap1, then outroCiap2, and any further unrecognised codes are dropped, so the set's
	 * iteration order decides which codes land in the two slots. Example: recognised A with
	 * unrecognised X, Y and Z, iterated in that order, gives ciaps [A], outroCiap1 X and
	 * outroCiap2 Y, and Z is lost.
	 */
	private void monteProblemaCondicaoAvaliada(V321ProblemaCondicaoAvaliacaoAITransport problemaCondicaoAvaliada, Set<Ciap> ciaps) {
		List<String> condicoesAvaliadas = new ArrayList<>();
		for(Ciap ciap : ciaps) {
			String codigoCiap = ciap.getCodigoCiap();
			if(CiapDbEnum.isPresenteCDS(codigoCiap)) {
				condicoesAvaliadas.add(codigoCiap);
			} else if(problemaCondicaoAvaliada.getOutroCiap1() == null) {
				problemaCondicaoAvaliada.setOutroCiap1(codigoCiap);
			} else if(problemaCondicaoAvaliada.getOutroCiap2() == null) {
				problemaCondicaoAvaliada.setOutroCiap2(codigoCiap);
			}
		}
		
		// The list is attached only when non-empty, so a set holding only unrecognised codes
		// leaves ciaps at its default.
		if(!condicoesAvaliadas.isEmpty()) {
			problemaCondicaoAvaliada.setCiaps(condicoesAvaliadas);
		}
	}
	
	/**
	 * Exams whose MS code ProcedimentoDbEnum recognises are reported by code in the evaluated or
	 * requested list. All other exams are grouped per Procedimento into OutrosSia entries that
	 * collect every status seen. The grouping relies on Procedimento's equals and hashCode, and
	 * the HashMap gives the entries no fixed order.
	 */
	private void monteExames(V321FichaAtendimentoIndividualChildTransport atendimentoTransport,
			Set<CdsAtendimentoIndividualExames> cdsAtendimentoIndividualExames) {
		List<String> examesAvaliados = new ArrayList<>();
		List<String> examesSolicitados = new ArrayList<>();
		HashMap<Procedimento, V321OutrosSiaTransport> outrosSias = new HashMap<>();
		
		for (CdsAtendimentoIndividualExames exame : cdsAtendimentoIndividualExames) {
			
			ProcedimentoDbEnum procedimentoDb = ProcedimentoDbEnum.getProcedimentoByCodigoInExames(exame.getExame().getCodigoMS());

			if (procedimentoDb != null) {
				// The two checks are independent rather than else-if, and a status matching
				// neither description puts the exam in no list. Plain lists do not de-duplicate,
				// so two records of the same recognised exam with the same status are listed
				// twice.
				if (exame.getStatusSolicitadoAvaliado().equals(StatusExameDbEnum.AVALIADO.getDescricao())) {
					examesAvaliados.add(procedimentoDb.getCodigo());
				} 
				if (exame.getStatusSolicitadoAvaliado().equals(StatusExameDbEnum.SOLICITADO.getDescricao())) {
					examesSolicitados.add(procedimentoDb.getCodigo());
				}
			} else {
				Procedimento procedimento = exame.getExame();
				// The first occurrence of an unrecognised procedure creates its entry, and later
				// occurrences only append their status. Example: a procedure recorded once as
				// requested and once as evaluated yields a single entry carrying both status
				// descriptions.
				if (!outrosSias.containsKey(procedimento)) {
						V321OutrosSiaTransport outroSia = new V321OutrosSiaTransport();
						outroSia.setCodigoExame(procedimento.getCodigoMS());
						addStatus(exame, outroSia);
						
						outrosSias.put(procedimento, outroSia);
				} else{
					V321OutrosSiaTransport outroSia = outrosSias.get(procedimento);
					addStatus(exame, outroSia);
				}
			}
		}
		
		// All three lists are set even when empty.
		atendimentoTransport.setExamesAvaliados(examesAvaliados);
		atendimentoTransport.setExamesSolicitados(examesSolicitados);
		atendimentoTransport.setOutrosSia(new ArrayList<>(outrosSias.values()));
	}

	private void addStatus(CdsAtendimentoIndividualExames exame, V321OutrosSiaTransport outroSia) {
		// Statuses that getStatus does not recognise are ignored. The list is created on the first
		// recognised status, so an entry with no recognised status never gets one from here.
		StatusExameDbEnum status = StatusExameDbEnum.getStatus(exame.getStatusSolicitadoAvaliado());
		if (status != null) {
			if (outroSia.getSolicitadoAvaliado() == null) {
				outroSia.setSolicitadoAvaliado(new ArrayList<>());
			}
			outroSia.getSolicitadoAvaliado().add(status.getDescricao());
		}
	}

}
